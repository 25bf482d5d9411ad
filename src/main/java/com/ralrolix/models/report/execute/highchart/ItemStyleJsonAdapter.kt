/*
 * Reads and writes ItemStyle as a JSON object with "color" and "font" keys through one shared
 * String adapter. fromJson walks the object's names, keeps the last value seen for each key, skips
 * unknown keys along with their values, and fills absent keys from ItemStyle's defaults. toJson
 * always writes both keys.
 */
package com.ralrolix.models.report.execute.highchart

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * A typesafe converter from the JSON reading and writing of [ItemStyle]
 * if you endeavor to update [ItemStyle], you should also determine
 * if this requires updates as well
 */
class ItemStyleJsonAdapter(moshi: Moshi) : JsonAdapter<ItemStyle>() {

    /**
     * The order here fixes the selectName results 0 and 1 that fromJson matches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "color",
        "font"
    )

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "color")

    override fun fromJson(reader: JsonReader): ItemStyle {

        reader.beginObject()

        var color: String? = null
        var font: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null throws rather than falling back to the default, and a
                // repeated key overwrites the earlier value.
                0 -> color = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'color' was null at ${reader.path}")
                1 -> font = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'font' was null at ${reader.path}")
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // Absent keys take this instance's values, so {"font":"x"} yields color "" and font "x".
        val defaultItemStyle = ItemStyle()

        return defaultItemStyle.copy(
            color = color ?: defaultItemStyle.color,
            font = font ?: defaultItemStyle.font,
        )
    }

    /**
     * A null value throws, so toJson never writes a JSON null itself.
     */
    override fun toJson(writer: JsonWriter, value: ItemStyle?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("color")
        stringAdapter.toJson(writer, value.color)

        writer.name("font")
        stringAdapter.toJson(writer, value.font)

        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ItemStyle)"
    }
}

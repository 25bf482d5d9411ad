/*
 * Reads and writes TitleStyle as a JSON object with the keys color, font and fontWeight, using one
 * String adapter from Moshi for all three values. Reading loops over the object's names and keeps
 * the last value seen for each known key. It skips unknown keys along with their values, and falls
 * back to TitleStyle() for any key it never sees. Writing always emits all three keys in a fixed
 * order, so empty strings appear in the output rather than being dropped.
 */
package com.ralrolix.models.report.execute.highchart

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi


class TitleStyleJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TitleStyle>() {

    /**
     * The index of each name here must match the branch numbers 0 to 2 in fromJson.
     */
    private val options = JsonReader.Options.of("color", "font", "fontWeight")

    /**
     * Fetched once and shared by all three fields, since each of them is a plain String.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "color")

    /**
     * A missing key keeps the empty-string default, but a key whose value reads as null throws
     * JsonDataException. For example, {"color":"red"} gives font "" and fontWeight "".
     */
    override fun fromJson(reader: JsonReader): TitleStyle {
        reader.beginObject()
        var color: String? = null
        var font: String? = null
        var fontWeight: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> color = (stringAdapter.fromJson(reader) ?: throw JsonDataException(
                        "Non-null value 'color' was null at ${reader.path}")
                        )
                1 -> font = (stringAdapter.fromJson(reader) ?: throw JsonDataException(
                        "Non-null value 'font' was null at ${reader.path}")
                        )
                2 -> fontWeight = (stringAdapter.fromJson(reader) ?: throw JsonDataException(
                        "Non-null value 'fontWeight' was null at ${reader.path}")
                        )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // An unknown key such as {"align":"left"} is consumed here, so the loop moves
                    // on and the result keeps the defaults.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val default = TitleStyle()
        return default.copy(
                color = color ?: default.color,
                font = font ?: default.font,
                fontWeight = fontWeight ?: default.fontWeight
        )
    }

    override fun toJson(writer: JsonWriter, titleStyle: TitleStyle?) {
        if (titleStyle == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("color")
        stringAdapter.toJson(writer, titleStyle.color)
        writer.name("font")
        stringAdapter.toJson(writer, titleStyle.font)
        writer.name("fontWeight")
        stringAdapter.toJson(writer, titleStyle.fontWeight)
        writer.endObject()
    }

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("TitleStyle").append(')')
    }
}

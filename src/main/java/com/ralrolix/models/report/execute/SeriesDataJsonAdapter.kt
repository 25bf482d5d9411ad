/*
 * Reads and writes SeriesData as a JSON object with Moshi. Reading decodes color, name and y,
 * skips other keys, and lays the results over a default instance.
 */
package com.ralrolix.models.report.execute

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("unused")
class SeriesDataJsonAdapter(moshi: Moshi) : JsonAdapter<SeriesData>() {

    /**
     * These positions are the indices selectName returns: 0 is color, 1 is name and 2 is y.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("color", "name", "y")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "color")

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(), "y")

    /**
     * A JSON null for any key throws, while a missing key falls back to its default; {"y":3}
     * yields color "", name "" and y 3.0.
     */
    override fun fromJson(reader: JsonReader): SeriesData {
        reader.beginObject()
        var color: String? = null
        var name: String? = null
        var y: Double? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> color = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'color' was null at ${reader.path}")
                1 -> name = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'name' was null at ${reader.path}")
                2 -> y = doubleAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'y' was null at ${reader.path}")
                -1 -> {
                    // The unknown name is still pending, so it is skipped before its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val default = SeriesData()
        return default.copy(
            color = color ?: default.color,
            name = name ?: default.name,
            y = y ?: default.y
        )
    }

    /**
     * Always writes color, name and y in that order. A null instance throws unless the adapter is
     * wrapped with nullSafe.
     */
    override fun toJson(writer: JsonWriter, seriesData: SeriesData?) {
        if (seriesData == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("color")
        stringAdapter.toJson(writer, seriesData.color)
        writer.name("name")
        stringAdapter.toJson(writer, seriesData.name)
        writer.name("y")
        doubleAdapter.toJson(writer, seriesData.y)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SeriesData)"
}

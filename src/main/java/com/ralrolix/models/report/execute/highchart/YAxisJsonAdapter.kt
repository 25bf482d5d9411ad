/*
 * Reads and writes YAxis as a JSON object with one title key, whose value is handed to a Moshi
 * adapter for AxisTitle. Unknown keys are skipped, a JSON null title raises JsonDataException, and
 * a missing title is replaced by the default from YAxis().
 */
package com.ralrolix.models.report.execute.highchart

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi


class YAxisJsonAdapter(
    moshi: Moshi
) : JsonAdapter<YAxis>() {
    private val options: JsonReader.Options = JsonReader.Options.of("title")

    private val axisTitleAdapter: JsonAdapter<AxisTitle> = moshi.adapter(AxisTitle::class.java,
        emptySet(), "title")

    override fun fromJson(reader: JsonReader): YAxis {
        var title: AxisTitle? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // The nested adapter consumes the whole title value, leaving the reader at the
                    // next key of the YAxis object.
                    title = axisTitleAdapter.fromJson(reader)
                    if (title == null) {
                        throw JsonDataException("Non-null value 'title' was null at ${reader.path}")
                    }
                }
            }
        }
        reader.endObject()
        return YAxis(
            title = title ?: YAxis().title
        )
    }

    override fun toJson(writer: JsonWriter, yAxis: YAxis?) {
        if (yAxis == null) {
            throw NullPointerException(
                "value was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        // The title key is always written, even when it holds the default value.
        writer.name("title")
        axisTitleAdapter.toJson(writer, yAxis.title)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(YAxis)"
}

/*
 * Converts MetricVisualization to and from JSON with the keys Description and PrettyValue. It
 * reads them in any order and writes both in that order. One shared nullable String adapter
 * handles both values.
 */
package com.ralrolix.models.report.report

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MetricVisualizationJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MetricVisualization>() {
    private val options: JsonReader.Options = JsonReader.Options.of("Description", "PrettyValue")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "Description")

    override fun fromJson(reader: JsonReader): MetricVisualization {
        // No Set flags are needed because the class has no defaults, so an absent key and an
        // explicit null both give null; for example, {} parses to MetricVisualization(null, null).
        var description: String? = null
        var prettyValue: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Indexes 0 and 1 follow the order of names in options; unknown keys come back as -1
            // and are skipped together with their values.
            when (reader.selectName(options)) {
                0 -> description = nullableStringAdapter.fromJson(reader)
                1 -> prettyValue = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MetricVisualization(
            Description = description,
            PrettyValue = prettyValue,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: MetricVisualization?,
    ) {
        // Null input is refused; wrapping the adapter with nullSafe() is how nullable values get
        // written.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Description")
        nullableStringAdapter.toJson(writer, value.Description)
        writer.name("PrettyValue")
        nullableStringAdapter.toJson(writer, value.PrettyValue)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(MetricVisualization)"
}

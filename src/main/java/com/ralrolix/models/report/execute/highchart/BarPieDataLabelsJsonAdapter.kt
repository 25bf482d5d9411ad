/*
 * Converts BarPieDataLabels to and from a JSON object through Moshi, using Moshi's Boolean and
 * String adapters for its two fields. Reading collects recognised keys into nullable locals, skips
 * unknown ones and builds the object after endObject. Any key left absent falls back to false or
 * an empty format. Writing always emits enabled and then format.
 */
package com.ralrolix.models.report.execute.highchart

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.util.Objects

class BarPieDataLabelsJsonAdapter(moshi: Moshi) : JsonAdapter<BarPieDataLabels>() {
    /**
     * The position of each name here is the index that selectName returns: enabled is 0 and format
     * is 1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("enabled", "format")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
            emptySet(), "enabled")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "format")

    override fun toString(): String = "GeneratedJsonAdapter(BarPieDataLabels)"

    override fun fromJson(reader: JsonReader): BarPieDataLabels? {
        var enabled: Boolean? = null
        var format: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // An unmatched name gives -1 and stays unread, so the name and then its value are
            // skipped.
            when (reader.selectName(options)) {
                0 -> enabled = booleanAdapter.fromJson(reader) ?: throw JsonDataException(
                        "Non-null value 'enabled' was null at ${reader.path}")
                // A JSON null for either key throws JsonDataException with the reader path. It
                // does not mean "use the default". A repeated key keeps its last value.
                1 -> format = stringAdapter.fromJson(reader) ?: throw JsonDataException(
                        "Non-null value 'format' was null at ${reader.path}")
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"format":"{y}"} yields enabled=false and format="{y}".
        return BarPieDataLabels(
                enabled = enabled ?: false,
                format = format ?: ""
        )
    }

    override fun toJson(writer: JsonWriter, value_: BarPieDataLabels?) {
        // Passing null throws NullPointerException; callers that need null output must use
        // nullSafe().
        Objects.requireNonNull(value_, "value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        with(writer) {
            name("enabled")
            booleanAdapter.toJson(writer, value_!!.enabled)
            name("format")
            stringAdapter.toJson(writer, value_!!.format)
        }
        writer.endObject()
    }
}

/*
 * Converts ChartOptionLegend to and from a one-key JSON object through Moshi's Boolean adapter.
 * Reading reads the enabled key, skips any other key and its value, and defaults to false when
 * enabled is absent. Writing always emits enabled.
 */
package com.ralrolix.models.report.execute.highchart

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.util.Objects

class ChartOptionLegendJsonAdapter(moshi: Moshi) : JsonAdapter<ChartOptionLegend>() {
    private val options: JsonReader.Options = JsonReader.Options.of("enabled")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
            emptySet(), "enabled")

    override fun toString(): String = "GeneratedJsonAdapter(ChartOptionLegend)"

    override fun fromJson(reader: JsonReader): ChartOptionLegend? {
        var enabled: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns 0 for enabled. Otherwise it returns -1 and leaves the name
            // unread, hence both skips.
            when (reader.selectName(options)) {
                // JSON null for enabled throws JsonDataException. A repeated key keeps the last
                // value.
                0 -> enabled = booleanAdapter.fromJson(reader) ?: throw JsonDataException(
                        "Non-null value 'enabled' was null at ${reader.path}")
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"enabled":true} yields enabled=true, and {} yields false.
        return ChartOptionLegend(
                enabled = enabled ?: false
        )
    }

    override fun toJson(writer: JsonWriter, value_: ChartOptionLegend?) {
        // Null input throws NullPointerException; wrap the adapter with nullSafe() to write null.
        Objects.requireNonNull(value_, "value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        with(writer) {
            name("enabled")
            booleanAdapter.toJson(writer, value_!!.enabled)
        }
        writer.endObject()
    }
}

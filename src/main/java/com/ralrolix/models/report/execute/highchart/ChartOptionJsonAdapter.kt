/*
 * Converts ChartOption to and from a JSON object through Moshi, handing the nested legend to a
 * ChartOptionLegend adapter from the same Moshi instance. Reading accepts only the legend key and
 * skips every other key with its value. A missing legend becomes a default ChartOptionLegend.
 * Writing always emits the legend key.
 */
package com.ralrolix.models.report.execute.highchart

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.util.Objects

class ChartOptionJsonAdapter(moshi: Moshi) : JsonAdapter<ChartOption>() {
    private val options: JsonReader.Options = JsonReader.Options.of("legend")

    private val chartOptionLegendAdapter: JsonAdapter<ChartOptionLegend> =
            moshi.adapter<ChartOptionLegend>(ChartOptionLegend::class.java, emptySet(), "legend")

    override fun toString(): String = "GeneratedJsonAdapter(ChartOption)"

    override fun fromJson(reader: JsonReader): ChartOption? {
        var legend: ChartOptionLegend? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 is legend. On -1 the unread name and its value are skipped together; an
            // explicit null legend throws.
            when (reader.selectName(options)) {
                0 -> legend = chartOptionLegendAdapter.fromJson(reader) ?: throw JsonDataException(
                        "Non-null value 'legend' was null at ${reader.path}")
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {} or {"other":1} both yield ChartOption with legend.enabled false.
        return ChartOption(
                legend = legend ?: ChartOptionLegend()
        )
    }

    override fun toJson(writer: JsonWriter, value_: ChartOption?) {
        // A null value throws NullPointerException instead of writing JSON null.
        Objects.requireNonNull(value_, "value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        with(writer) {
            name("legend")
            chartOptionLegendAdapter.toJson(writer, value_!!.legend)
        }
        writer.endObject()
    }
}

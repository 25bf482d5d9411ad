/*
 * Reads and writes ReportOnlyResult, a JSON object with a single optional Visualization member.
 * fromJson scans every member, keeps Visualization when it is present and skips all other names,
 * so objects with extra members still parse. toJson writes only that one member.
 */
package com.ralrolix.models.report.result

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.ralrolix.models.report.execute.VisualizationResponse

class ReportOnlyResultJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ReportOnlyResult>() {
    private val options: JsonReader.Options = JsonReader.Options.of("Visualization")

    private val nullableVisualizationResponseAdapter: JsonAdapter<VisualizationResponse?> =
        moshi.adapter(VisualizationResponse::class.java, emptySet(), "Visualization")

    override fun fromJson(reader: JsonReader): ReportOnlyResult {
        var result: ReportOnlyResult? = null
        var visualization: VisualizationResponse? = null
        // Tracks presence so that an explicit JSON null, and not the constructor default, decides
        // the value.
        var visualizationSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    visualization = nullableVisualizationResponseAdapter.fromJson(reader)
                    visualizationSet = true
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue discards nested content of any depth, such as an unknown member
                    // holding an object of arrays.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        result = ReportOnlyResult()
        return result.copy(Visualization = if (visualizationSet) visualization else
            result.Visualization)
    }

    override fun toJson(writer: JsonWriter, value: ReportOnlyResult?) {
        // Null input is refused; wrap the adapter with nullSafe to allow it.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Visualization")
        nullableVisualizationResponseAdapter.toJson(writer, value.Visualization)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ReportOnlyResult)"
    }
}

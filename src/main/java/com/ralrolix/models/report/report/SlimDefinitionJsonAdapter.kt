/*
 * Reads and writes SlimDefinition, handing its single Visualization key to the adapter Moshi
 * supplies. The field is nullable and has no default, so a missing key and an explicit null both
 * give null. No presence flag is needed, and any other keys are skipped.
 */
package com.ralrolix.models.report.report

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SlimDefinitionJsonAdapter(moshi: Moshi) : JsonAdapter<SlimDefinition>() {

    private val options: JsonReader.Options = JsonReader.Options.of("Visualization")

    private val nullableVisualizationAdapter: JsonAdapter<Visualization?> =
            moshi.adapter(Visualization::class.java, emptySet(), "Visualization")

    override fun fromJson(reader: JsonReader): SlimDefinition {
        var visualizationValue: Visualization? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null is accepted here, unlike in the adapters for required fields.
                0 -> visualizationValue = nullableVisualizationAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // No missing-field check is made, so {} yields a SlimDefinition with a null Visualization.
        return SlimDefinition(
                Visualization = visualizationValue)
    }

    override fun toJson(writer: JsonWriter, value: SlimDefinition?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Visualization")
        nullableVisualizationAdapter.toJson(writer, value.Visualization)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SlimDefinition)"
}

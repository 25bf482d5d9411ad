/*
 * Converts between JSON objects and SaveReportResponse using Moshi's streaming reader and writer.
 * fromJson walks the object's keys, matches them against a one-entry options table and reads the
 * value with a shared String adapter, and toJson writes the same single key back. ReportID is
 * required and must not be null, so parsing fails rather than producing a partial object.
 */
package com.ralrolix.models.report.report

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SaveReportResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SaveReportResponse>() {

    /**
     * selectName returns an index into this list, so the 0 branch below depends on ReportID being
     * in position 0.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ReportID")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "ReportID")

    override fun fromJson(reader: JsonReader): SaveReportResponse {
        var reportID: String? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null is rejected here, so a null reportID after the loop can only mean
                // the key never appeared.
                0 -> reportID = stringAdapter.fromJson(reader) ?: throw JsonDataException(
                        "Non-null value 'ReportID' was null at ${reader.path}")
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // Runs after endObject, so an object with no ReportID key is fully consumed and then
        // throws.
        return SaveReportResponse(
                ReportID = reportID ?: throw JsonDataException(
                        "Required property 'ReportID' missing at ${reader.path}"))
    }

    override fun toJson(writer: JsonWriter, value: SaveReportResponse?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ReportID")
        stringAdapter.toJson(writer, value.ReportID)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SaveReportResponse)"
}

/*
 * Reads and writes the JSON envelope that carries a SaveReportResponse under Data, next to an
 * integer StatusCode. fromJson matches each key by index against the options table. It hands the
 * nested object to the adapter Moshi supplies for SaveReportResponse, so that adapter's ReportID
 * rules apply inside Data. Both fields are required and non-null, unknown keys are skipped, and a
 * repeated key keeps its last value.
 */
package com.ralrolix.models.report.report

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SaveReportResponseRawJsonAdapter(moshi: Moshi) : JsonAdapter<SaveReportResponseRaw>() {

    /**
     * The order here fixes the when branches below: 0 is Data and 1 is StatusCode.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("Data", "StatusCode")

    private val saveReportResponseAdapter: JsonAdapter<SaveReportResponse> =
            moshi.adapter(SaveReportResponse::class.java, emptySet(), "Data")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
            emptySet(), "StatusCode")

    override fun fromJson(reader: JsonReader): SaveReportResponseRaw {
        // These stay null until their key is read, and each branch throws on a JSON null, so null
        // after the loop means the key was absent.
        var dataValue: SaveReportResponse? = null
        var statusCodeValue: Int? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> dataValue = saveReportResponseAdapter.fromJson(reader) ?: throw JsonDataException(
                        "Non-null value 'Data' was null at ${reader.path}")
                1 -> statusCodeValue = intAdapter.fromJson(reader) ?: throw JsonDataException(
                        "Non-null value 'StatusCode' was null at ${reader.path}")
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // Each missing field is checked here. For example, {"StatusCode":200} passes the loop but
        // throws for Data.
        return SaveReportResponseRaw(
                Data = dataValue ?: throw JsonDataException(
                        "Required property 'Data' missing at ${reader.path}"),
                StatusCode = statusCodeValue ?: throw JsonDataException(
                        "Required property 'StatusCode' missing at ${reader.path}"))
    }

    override fun toJson(writer: JsonWriter, value: SaveReportResponseRaw?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Data")
        saveReportResponseAdapter.toJson(writer, value.Data)
        writer.name("StatusCode")
        intAdapter.toJson(writer, value.StatusCode)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SaveReportResponseRaw)"
}

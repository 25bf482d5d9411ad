/*
 * Converts ReportDataResultsResponse to and from a JSON object holding Data and StatusCode. The
 * Data value is handed whole to a ReportDataResult adapter taken from the Moshi instance, and
 * StatusCode goes to the primitive int adapter. Both are looked up once in the constructor and
 * reused for every call. Reading fills two local nullable slots in one pass and builds the
 * response after the closing brace.
 */
package com.ralrolix.models.report

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.ralrolix.models.report.result.ReportDataResult


/**
 * Both Data and StatusCode are required; a missing key or a null value ends the read with JsonDataException.
 */
class ReportDataResultsResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ReportDataResultsResponse>() {

    /**
     * selectName returns the index into this list, 0 for Data and 1 for StatusCode, or -1 for any
     * other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("Data", "StatusCode")
    private val reportDataResultAdapter: JsonAdapter<ReportDataResult> = moshi.adapter(ReportDataResult::class.java, emptySet(), "Data")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(java.lang.Integer.TYPE, emptySet(), "StatusCode")

    override fun fromJson(reader: JsonReader): ReportDataResultsResponse {
        reader.beginObject()
        var data: ReportDataResult? = null
        var statusCode: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // skipName and then skipValue discard an unknown key along with its nested
                    // value, so extra fields never break the read.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    data = reportDataResultAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'Data' was null at ${reader.path}")
                }

                1 -> {
                    statusCode =
                        intAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'StatusCode' was null at ${reader.path}")
                }
            }
        }
        reader.endObject()
        if (data == null) {
            throw JsonDataException("Required property 'Data' missing at ${reader.path}")
        }
        if (statusCode == null) {
            throw JsonDataException("Required property 'StatusCode' missing at ${reader.path}")
        }
        return ReportDataResultsResponse(data, statusCode)
    }

    /**
     * Writes Data before StatusCode, whatever order the keys arrived in when read.
     */
    override fun toJson(writer: JsonWriter, response: ReportDataResultsResponse?) {
        if (response == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Data")
        reportDataResultAdapter.toJson(writer, response.Data)
        writer.name("StatusCode")
        intAdapter.toJson(writer, response.StatusCode.toInt())
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ReportDataResultsResponse)"
}

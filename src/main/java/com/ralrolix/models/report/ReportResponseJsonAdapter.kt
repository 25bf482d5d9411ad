/*
 * Converts ReportResponse to and from a JSON object with the keys Data and StatusCode. Data goes
 * to the adapter Moshi supplies for ReportRaw and StatusCode to the Int adapter. Both keys are
 * required and non-null when reading, and both are always written.
 */
package com.ralrolix.models.report

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.ralrolix.models.report.report.ReportRaw

class ReportResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ReportResponse>() {
    /**
     * Index 0 maps to Data and 1 to StatusCode in the when branches below, so the order here must
     * match them.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("Data", "StatusCode")

    private val reportRawAdapter: JsonAdapter<ReportRaw> = moshi.adapter(ReportRaw::class.java, emptySet(), "Data")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "StatusCode")

    override fun toString(): String = "GeneratedJsonAdapter(ReportResponse)"

    override fun fromJson(reader: JsonReader): ReportResponse {
        reader.beginObject()
        var data: ReportRaw? = null
        var statusCode: Int? = null

        // Unknown keys return -1 and are skipped. For example, in
        // {"Data":{},"Extra":1,"StatusCode":200} the Extra pair is discarded and the two known
        // values are kept.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> data = reportRawAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'Data' was null at ${reader.path}")
                1 -> statusCode = intAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'StatusCode' was null at ${reader.path}")
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()

        // A key that never appeared leaves its local null, which is reported here as missing
        // rather than as an explicit null.
        return ReportResponse(
            Data = data ?: throw JsonDataException("Required property 'Data' missing at ${reader.path}"),
            StatusCode = statusCode ?: throw JsonDataException("Required property 'StatusCode' missing at ${reader.path}")
        )
    }

    override fun toJson(writer: JsonWriter, value: ReportResponse?) {
        if (value == null) throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("Data")
        reportRawAdapter.toJson(writer, value.Data)
        writer.name("StatusCode")
        intAdapter.toJson(writer, value.StatusCode)
        writer.endObject()
    }
}

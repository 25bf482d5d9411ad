/*
 * Converts ReportEntintyResponse to and from a JSON object with a single ReportEntity under Data
 * and an int under StatusCode. Both delegate adapters are resolved from Moshi once in the
 * constructor and then reused. fromJson makes one pass over the keys and checks that both were
 * present before calling the constructor. toJson refuses null and writes the two keys in a fixed
 * order.
 */
package com.ralrolix.models.report

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi


class ReportEntintyResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ReportEntintyResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("Data", "StatusCode")
    /**
     * Data is one object here, unlike the list handled for ReportEntintiesResponse.
     */
    private val reportEntityAdapter: JsonAdapter<ReportEntity> = moshi.adapter(ReportEntity::class.java, emptySet(), "Data")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(java.lang.Integer.TYPE, emptySet(), "StatusCode")

    override fun fromJson(reader: JsonReader): ReportEntintyResponse {
        reader.beginObject()
        var data: ReportEntity? = null
        var statusCode: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A present but null Data fails at once, so {"Data":null,"StatusCode":200}
                    // throws before StatusCode is read.
                    data = reportEntityAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'Data' was null at ${reader.path}")
                }

                1 -> {
                    statusCode =
                        intAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'StatusCode' was null at ${reader.path}")
                }
            }
        }
        // endObject consumes the closing brace, which leaves the reader positioned after this
        // object for any enclosing read.
        reader.endObject()
        if (data == null) {
            throw JsonDataException("Required property 'Data' missing at ${reader.path}")
        }
        if (statusCode == null) {
            throw JsonDataException("Required property 'StatusCode' missing at ${reader.path}")
        }
        return ReportEntintyResponse(data, statusCode)
    }

    override fun toJson(writer: JsonWriter, response: ReportEntintyResponse?) {
        if (response == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Data")
        reportEntityAdapter.toJson(writer, response.Data)
        writer.name("StatusCode")
        intAdapter.toJson(writer, response.StatusCode.toInt())
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ReportEntintyResponse)"
}

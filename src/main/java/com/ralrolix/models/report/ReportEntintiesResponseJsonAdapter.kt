/*
 * Converts ReportEntintiesResponse to and from a JSON object with a Data array of ReportEntity
 * objects and an int StatusCode. Each element of the array is read by the adapter that Moshi
 * supplies for the parameterized List type. Reading accepts the keys in any order. A null value
 * for either key is rejected at once, but a missing key is rejected only after the object is
 * closed.
 */
package com.ralrolix.models.report

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types


class ReportEntintiesResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ReportEntintiesResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("Data", "StatusCode")
    /**
     * Built from List<ReportEntity> through Types.newParameterizedType so that Moshi resolves the
     * element adapter, and an empty array gives an empty list rather than an error.
     */
    private val listOfReportEntityAdapter: JsonAdapter<List<ReportEntity>> = moshi.adapter(Types.newParameterizedType(List::class.java, ReportEntity::class.java), emptySet(), "Data")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(java.lang.Integer.TYPE, emptySet(), "StatusCode")

    override fun fromJson(reader: JsonReader): ReportEntintiesResponse {
        reader.beginObject()
        var data: List<ReportEntity>? = null
        var statusCode: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    data =
                        listOfReportEntityAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'Data' was null at ${reader.path}")
                }

                1 -> {
                    statusCode =
                        intAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'StatusCode' was null at ${reader.path}")
                }
            }
        }
        reader.endObject()
        // For example, {"Data":[]} passes this check and then fails at the StatusCode check, since
        // a missing key is only noticed after the loop.
        if (data == null) {
            throw JsonDataException("Required property 'Data' missing at ${reader.path}")
        }
        if (statusCode == null) {
            throw JsonDataException("Required property 'StatusCode' missing at ${reader.path}")
        }
        return ReportEntintiesResponse(data, statusCode)
    }

    /**
     * Throws NullPointerException on null input instead of writing JSON null.
     */
    override fun toJson(writer: JsonWriter, response: ReportEntintiesResponse?) {
        if (response == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Data")
        listOfReportEntityAdapter.toJson(writer, response.Data)
        writer.name("StatusCode")
        intAdapter.toJson(writer, response.StatusCode.toInt())
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ReportEntintiesResponse)"
}

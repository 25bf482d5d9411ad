/*
 * Reads and writes the CompaniesResponse envelope, whose Data is a JSON array of company objects.
 * The list adapter loops over the array and applies the CompaniesRaw adapter Moshi resolves to
 * each element. An exception from any element therefore fails the whole response. fromJson accepts
 * Data and StatusCode in any order and then requires both.
 */
package com.ralrolix.models.companies

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types


class CompaniesResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CompaniesResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("Data", "StatusCode")

    /**
     * Types.newParameterizedType carries the CompaniesRaw element type to Moshi; a bare List class
     * would not tell it what the elements are. An empty array yields an empty list, which passes
     * the non-null checks.
     */
    private val listOfCompaniesRawAdapter: JsonAdapter<List<CompaniesRaw>> =
        moshi.adapter<List<CompaniesRaw>>(Types.newParameterizedType(List::class.java, CompaniesRaw::class.java),
        emptySet(), "Data")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(), "StatusCode")

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("CompaniesResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): CompaniesResponse {
        var data: List<CompaniesRaw>? = null
        var statusCode: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // Data given as JSON null fails here. StatusCode goes through Moshi's Int adapter,
                // so it must be a whole number within Int range.
                0 -> data = listOfCompaniesRawAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'Data' was null at ${reader.path}")
                1 -> statusCode = intAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'StatusCode' was null at ${reader.path}")
            }
        }
        reader.endObject()
        return CompaniesResponse(
                Data = data ?: throw JsonDataException("Required property 'Data' missing at ${reader.path}"),
                StatusCode = statusCode ?: throw JsonDataException("Required property 'StatusCode' missing at ${reader.path}"))
    }

    /**
     * A null argument throws rather than writing JSON null. Output always lists Data before
     * StatusCode.
     */
    override fun toJson(writer: JsonWriter, value_: CompaniesResponse?) {
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Data")
        listOfCompaniesRawAdapter.toJson(writer, value_.Data)
        writer.name("StatusCode")
        intAdapter.toJson(writer, value_.StatusCode)
        writer.endObject()
    }
}

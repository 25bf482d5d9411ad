/*
 * Reads and writes CompaniesForCopyResponse as a JSON object with Data and StatusCode keys. Each
 * list element is parsed by the list adapter that Moshi resolves in the constructor. The keys may
 * come in any order; each is stored in a nullable local and checked once the object closes.
 */
package com.ralrolix.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types


class CompaniesForCopyResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CompaniesForCopyResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("Data", "StatusCode")

    /**
     * newParameterizedType keeps the element type, so Moshi builds a list adapter for
     * CompanyItemRaw rather than an untyped list.
     */
    private val listOfCompanyItemRawAdapter: JsonAdapter<List<CompanyItemRaw>> = moshi.adapter(
            Types.newParameterizedType(List::class.java, CompanyItemRaw::class.java), emptySet(), "Data"
    )
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "StatusCode")

    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("CompaniesForCopyResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): CompaniesForCopyResponse = reader.run {
        var data: List<CompanyItemRaw>? = null
        var statusCode: Int? = null
        beginObject()
        while (hasNext()) {
            when (selectName(options)) {
                -1 -> {
                    // Unknown name: skip both the name and its value
                    skipName()
                    skipValue()
                }
                // An empty JSON array is accepted and gives an empty list; only null or a missing
                // key fails.
                0 -> data = listOfCompanyItemRawAdapter.fromJson(this) ?: throw JsonDataException(
                        "Non-null value 'Data' was null at $path"
                )
                // A JSON null for StatusCode is rejected, and the reader also rejects a
                // non-integer number such as 200.5.
                1 -> statusCode = intAdapter.fromJson(this) ?: throw JsonDataException(
                        "Non-null value 'StatusCode' was null at $path"
                )
            }
        }
        endObject()
        // Arguments follow constructor order, Data then StatusCode, so if both keys are missing
        // only the Data error is reported.
        return CompaniesForCopyResponse(
                data ?: throw JsonDataException("Required property 'Data' missing at $path"),
                statusCode ?: throw JsonDataException("Required property 'StatusCode' missing at $path")
        )
    }

    override fun toJson(writer: JsonWriter, value: CompaniesForCopyResponse?) {
        if (value == null) throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.run {
            beginObject()
            // Keys are always written Data first, then StatusCode, whatever order they were read
            // in.
            name("Data")
            listOfCompanyItemRawAdapter.toJson(this, value.Data)
            name("StatusCode")
            intAdapter.toJson(this, value.StatusCode)
            endObject()
        }
    }
}

/*
 * Reads and writes CompanyUserResponse as a JSON object with Data and StatusCode keys. Parsing of
 * each CompanyUser element is left to the list adapter that Moshi provides in the constructor. Any
 * other key is skipped, and both known keys must be present and non-null.
 */
package com.ralrolix.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.ralrolix.odin.models.CompanyUser


class CompanyUserResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CompanyUserResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("Data", "StatusCode")

    /**
     * The parameterized List type lets Moshi choose the CompanyUser element adapter, so elements
     * are not left as untyped maps.
     */
    private val listOfCompanyUserAdapter: JsonAdapter<List<CompanyUser>> = moshi.adapter(
            Types.newParameterizedType(List::class.java, CompanyUser::class.java), emptySet(), "Data"
    )
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "StatusCode")

    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("CompanyUserResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): CompanyUserResponse = reader.run {
        var data: List<CompanyUser>? = null
        var statusCode: Int? = null
        beginObject()
        while (hasNext()) {
            when (selectName(options)) {
                -1 -> {
                    // Unknown name: skip both the name and its value
                    skipName()
                    // skipValue discards the whole value, including any nested object or array, so
                    // unexpected keys never break parsing.
                    skipValue()
                }
                0 -> data = listOfCompanyUserAdapter.fromJson(this) ?: throw JsonDataException(
                        "Non-null value 'Data' was null at $path"
                )
                // A missing StatusCode and a null StatusCode give different error messages, but
                // both stop parsing.
                1 -> statusCode = intAdapter.fromJson(this) ?: throw JsonDataException(
                        "Non-null value 'StatusCode' was null at $path"
                )
            }
        }
        endObject()
        // If both keys are absent, the Data error is thrown first because its argument is
        // evaluated first.
        return CompanyUserResponse(
                data ?: throw JsonDataException("Required property 'Data' missing at $path"),
                statusCode ?: throw JsonDataException("Required property 'StatusCode' missing at $path")
        )
    }

    override fun toJson(writer: JsonWriter, value: CompanyUserResponse?) {
        if (value == null) throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.run {
            beginObject()
            name("Data")
            // The output key order is fixed, Data then StatusCode.
            listOfCompanyUserAdapter.toJson(this, value.Data)
            name("StatusCode")
            intAdapter.toJson(this, value.StatusCode)
            endObject()
        }
    }
}

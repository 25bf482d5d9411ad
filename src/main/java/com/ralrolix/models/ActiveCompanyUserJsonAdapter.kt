/*
 * Converts ActiveCompanyUser to and from a JSON object with one CompanyUserID key. The constructor
 * gets a String adapter from Moshi once, and both directions reuse it. Reading stores the value in
 * a nullable local and builds the object only after the closing brace.
 */
package com.ralrolix.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi


class ActiveCompanyUserJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ActiveCompanyUser>() {
    /**
     * selectName returns 0 for CompanyUserID and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("CompanyUserID")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "CompanyUserID")

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("ActiveCompanyUser").append(')')
    }

    override fun fromJson(reader: JsonReader): ActiveCompanyUser = reader.run {
        var companyUserID: String? = null
        beginObject()
        while (hasNext()) {
            when (selectName(options)) {
                -1 -> {
                    // Unknown name: skip both the name and its value
                    skipName()
                    skipValue()
                }
                0 -> {
                    // An explicit JSON null is rejected at once, and a repeated key simply
                    // overwrites the earlier value.
                    companyUserID = stringAdapter.fromJson(this) ?: throw JsonDataException(
                            "Non-null value 'CompanyUserID' was null at $path"
                    )
                }
            }
        }
        endObject()
        // The local is still null here only if the key never appeared, so a missing key throws
        // instead of giving a default.
        return ActiveCompanyUser(
                CompanyUserID = companyUserID ?: throw JsonDataException("Required property 'CompanyUserID' missing at $path")
        )
    }

    override fun toJson(writer: JsonWriter, value: ActiveCompanyUser?) {
        // A null top-level value is refused; wrapping the adapter with nullSafe makes it write
        // JSON null instead.
        if (value == null) throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.run {
            beginObject()
            name("CompanyUserID")
            stringAdapter.toJson(this, value.CompanyUserID)
            endObject()
        }
    }
}

/*
 * Converts CompanyItemRaw to and from a JSON object with CompanyID and Name keys, and serves as
 * the element reader for list fields of that type. A single shared String adapter handles both
 * fields. Both values are gathered in any key order, and the object is built after endObject.
 */
package com.ralrolix.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi


class CompanyItemRawJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CompanyItemRaw>() {
    /**
     * The index of each name here is the branch taken below: 0 for CompanyID and 1 for Name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("CompanyID", "Name")

    /**
     * The field name given is CompanyID's, but the same instance also reads and writes Name.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "CompanyID")

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("CompanyItemRaw").append(')')
    }

    override fun fromJson(reader: JsonReader): CompanyItemRaw = reader.run {
        var companyID: String? = null
        var name: String? = null
        beginObject()
        while (hasNext()) {
            when (selectName(options)) {
                -1 -> {
                    // Unknown name: skip both the name and its value
                    skipName()
                    skipValue()
                }
                0 -> {
                    companyID = stringAdapter.fromJson(this) ?: throw JsonDataException(
                            "Non-null value 'CompanyID' was null at $path"
                    )
                }
                1 -> {
                    // As with CompanyID, an explicit null for Name throws instead of being stored.
                    name = stringAdapter.fromJson(this) ?: throw JsonDataException(
                            "Non-null value 'Name' was null at $path"
                    )
                }
            }
        }
        endObject()
        // Missing keys are checked in argument order, so an object lacking both keys reports
        // CompanyID first.
        return CompanyItemRaw(
                CompanyID = companyID ?: throw JsonDataException("Required property 'CompanyID' missing at $path"),
                Name = name ?: throw JsonDataException("Required property 'Name' missing at $path")
        )
    }

    override fun toJson(writer: JsonWriter, value: CompanyItemRaw?) {
        // A null top-level value is refused; nullSafe wrapping is needed to write nulls.
        if (value == null) throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.run {
            beginObject()
            name("CompanyID")
            stringAdapter.toJson(this, value.CompanyID)
            name("Name")
            stringAdapter.toJson(this, value.Name)
            endObject()
        }
    }
}

/*
 * Converts Company objects to and from JSON objects with Moshi, using the exact field names of
 * Company as keys. Reading matches each name against a fixed option list, hands the value to a
 * String, Boolean or Int adapter, and collects the results in nullable locals. After the object
 * ends, any field still unset takes the value from a default Company, so missing keys yield empty
 * strings, false or zero. Writing always emits all seven keys in declaration order.
 */
package com.ralrolix.models.dashboard

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CompanyJsonAdapter(
        moshi: Moshi
) : JsonAdapter<Company>() {
    /**
     * Order matters: selectName returns the position in this list, and the branches of fromJson
     * match on that number, so reordering names here means changing the when cases too.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("ParentCompanyID", "CompanyID", "Name", "LoginDate", "isLite", "ParentCompanyBillStatus", "isVideoEnabled")
    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "ParentCompanyID")
    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "isLite")
    private val intAdapter: JsonAdapter<Int> =
            moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "ParentCompanyBillStatus")

    /**
     * For example, {"Name":"A","isLite":true,"x":1} gives a Company with Name = "A" and isLite =
     * true, the other fields at their defaults, and key x skipped. A key that appears twice keeps
     * its last value.
     */
    override fun fromJson(reader: JsonReader): Company {
        reader.beginObject()

        var parentCompanyID: String? = null
        var companyID: String? = null
        var name: String? = null
        var loginDate: String? = null
        var isLite: Boolean? = null
        var parentCompanyBillStatus: Int? = null
        var isVideoEnabled: Boolean? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for a present key is rejected here with the reader path,
                // unlike an absent key, which falls back to the default.
                0 -> {
                    parentCompanyID = stringAdapter.fromJson(reader)
                    parentCompanyID = parentCompanyID
                            ?: throw JsonDataException("Non-null value 'ParentCompanyID' was null at " + reader.path)
                }
                1 -> {
                    companyID = stringAdapter.fromJson(reader)
                    companyID = companyID
                            ?: throw JsonDataException("Non-null value 'CompanyID' was null at " + reader.path)
                }
                2 -> {
                    name = stringAdapter.fromJson(reader)
                    name = name
                            ?: throw JsonDataException("Non-null value 'Name' was null at " + reader.path)
                }
                3 -> {
                    loginDate = stringAdapter.fromJson(reader)
                    loginDate = loginDate
                            ?: throw JsonDataException("Non-null value 'LoginDate' was null at " + reader.path)
                }
                4 -> {
                    isLite = booleanAdapter.fromJson(reader) ?:
                    throw JsonDataException("Non-null value 'isLite' was null at " + reader.path)
                }
                5 -> {
                    parentCompanyBillStatus = intAdapter.fromJson(reader) ?:
                    throw JsonDataException("Non-null value 'ParentCompanyBillStatus' was null at " + reader.path)
                }
                6 -> {
                    isVideoEnabled = booleanAdapter.fromJson(reader) ?:
                    throw JsonDataException("Non-null value 'isVideoEnabled' was null at " + reader.path)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and the value leaves the reader positioned at the
                    // next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Nulls left in the locals mark keys that were never seen, and copy replaces only the
        // fields that were read.
        val defaultCompany = Company()

        return defaultCompany.copy(
                ParentCompanyID = parentCompanyID ?: defaultCompany.ParentCompanyID,
                CompanyID = companyID ?: defaultCompany.CompanyID,
                Name = name ?: defaultCompany.Name,
                LoginDate = loginDate ?: defaultCompany.LoginDate,
                isLite = isLite ?: defaultCompany.isLite,
                ParentCompanyBillStatus = parentCompanyBillStatus ?: defaultCompany.ParentCompanyBillStatus,
                isVideoEnabled = isVideoEnabled ?: defaultCompany.isVideoEnabled
        )
    }

    /**
     * Writes every field even when it equals its default, so the output always has all seven keys;
     * a null Company raises NullPointerException instead of writing JSON null.
     */
    override fun toJson(writer: JsonWriter, company: Company?) {
        if (company == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("ParentCompanyID")
        stringAdapter.toJson(writer, company.ParentCompanyID)
        writer.name("CompanyID")
        stringAdapter.toJson(writer, company.CompanyID)
        writer.name("Name")
        stringAdapter.toJson(writer, company.Name)
        writer.name("LoginDate")
        stringAdapter.toJson(writer, company.LoginDate)
        writer.name("isLite")
        booleanAdapter.toJson(writer, company.isLite)
        writer.name("ParentCompanyBillStatus")
        intAdapter.toJson(writer, company.ParentCompanyBillStatus)
        writer.name("isVideoEnabled")
        booleanAdapter.toJson(writer, company.isVideoEnabled)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(Company)"
    }
}

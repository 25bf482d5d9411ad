/*
 * Converts one CompaniesRaw to and from a JSON object with seven members. Three shared adapters
 * cover the fields: an untyped one, a required-string one and a nullable-string one. fromJson
 * collects values into nullable locals as names arrive in any order. It then builds the object,
 * throwing for any required string that never appeared. toJson writes all seven members back in
 * declaration order using the same adapters.
 */
package com.ralrolix.models.companies

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi


class CompaniesRawJsonAdapter(moshi: Moshi) : JsonAdapter<CompaniesRaw>() {
    /**
     * The seven names are listed in the same order as the when branches below, so index 2 is
     * Features and index 6 is PrettyLoginDate.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("AvailableSuppliers",
        "CompanyID", "Features", "LoginDate", "Name", "ParentCompanyAccountID",
        "PrettyLoginDate")

    /**
     * Moshi's adapter for Any keeps whatever JSON shape arrives: objects become maps, arrays
     * become lists and numbers become Doubles. This one adapter serves both AvailableSuppliers and
     * Features.
     */
    private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter<Any?>(Any::class.java,
        emptySet(), "AvailableSuppliers")

    /**
     * This single adapter reads CompanyID, Name and ParentCompanyAccountID. Non-nullness is
     * enforced by the null checks in fromJson, not by the adapter itself.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "CompanyID")

    /**
     * Shared by LoginDate and PrettyLoginDate, which stay null when the JSON value is null or
     * absent.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
        emptySet(), "LoginDate")

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("CompaniesRaw").append(')')
    }

    override fun fromJson(reader: JsonReader): CompaniesRaw {
        var availableSuppliers: Any? = null
        var companyID: String? = null
        var features: Any? = null
        var loginDate: String? = null
        var name: String? = null
        var parentCompanyAccountID: String? = null
        var prettyLoginDate: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Example: for {"Name":"A","X":1}, selection gives 4 for Name and -1 for X, which is
            // skipped. Building then throws because CompanyID never appeared.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> availableSuppliers = nullableAnyAdapter.fromJson(reader)
                1 -> companyID = stringAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'CompanyID' was null at ${reader.path}")
                2 -> features = nullableAnyAdapter.fromJson(reader)
                3 -> loginDate = nullableStringAdapter.fromJson(reader)
                4 -> name = stringAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'Name' was null at ${reader.path}")
                5 -> parentCompanyAccountID = stringAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'ParentCompanyAccountID' was null at ${reader.path}")
                6 -> prettyLoginDate = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // The three required strings throw if they are still null here. The four nullable members
        // default to null when absent.
        return CompaniesRaw(
                AvailableSuppliers = availableSuppliers,
                CompanyID =
                    companyID ?: throw JsonDataException("Required property 'CompanyID' missing at ${reader.path}"),
                Features = features,
                LoginDate = loginDate,
                Name = name ?: throw JsonDataException("Required property 'Name' missing at ${reader.path}"),
                ParentCompanyAccountID = parentCompanyAccountID
                    ?: throw JsonDataException("Required property 'ParentCompanyAccountID' missing at ${reader.path}"),
                PrettyLoginDate = prettyLoginDate)
    }

    /**
     * A null argument throws instead of writing JSON null. For a null nullable field, whether its
     * name and null appear depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: CompaniesRaw?) {
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("AvailableSuppliers")
        nullableAnyAdapter.toJson(writer, value_.AvailableSuppliers)
        writer.name("CompanyID")
        stringAdapter.toJson(writer, value_.CompanyID)
        writer.name("Features")
        nullableAnyAdapter.toJson(writer, value_.Features)
        writer.name("LoginDate")
        nullableStringAdapter.toJson(writer, value_.LoginDate)
        writer.name("Name")
        stringAdapter.toJson(writer, value_.Name)
        writer.name("ParentCompanyAccountID")
        stringAdapter.toJson(writer, value_.ParentCompanyAccountID)
        writer.name("PrettyLoginDate")
        nullableStringAdapter.toJson(writer, value_.PrettyLoginDate)
        writer.endObject()
    }
}

package com.ralrolix.models.companies

import c.i.b.h_2
import c.i.b.j_2
import c.i.b.m_2
import c.i.b.s
import c.i.b.v

import g.s.h0

class CompaniesRawJsonAdapter(moshi: v) : h_2<CompaniesRaw>() {
    /**
     * Position in this list is the index matched in fromJson, from 0 for AvailableSuppliers to 6
     * for PrettyLoginDate.
     */
    private val options: m_2.a_2 = m_2.a_2.a("AvailableSuppliers",
        "CompanyID", "Features", "LoginDate", "Name", "ParentCompanyAccountID",
        "PrettyLoginDate")

    /**
     * This one Any? adapter serves both AvailableSuppliers and Features, although only the first
     * name is passed.
     */
    private val nullableAnyAdapter: h_2<Any?> = moshi.f<Any?>(Any::class.java,
        h0.b(), "AvailableSuppliers")

    /**
     * Shared by all three required String fields.
     */
    private val stringAdapter: h_2<String> = moshi.f<String>(String::class.java,
        h0.b(), "CompanyID")

    private val nullableStringAdapter: h_2<String?> = moshi.f<String?>(String::class.java,
        h0.b(), "LoginDate")

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("CompaniesRaw").append(')')
    }

    override fun fromJson(reader: m_2): CompaniesRaw {
        // All start null, and only the three required ones are checked after the loop.
        var availableSuppliers: Any? = null
        var companyID: String? = null
        var features: Any? = null
        var loginDate: String? = null
        var name: String? = null
        var parentCompanyAccountID: String? = null
        var prettyLoginDate: String? = null
        reader.e()
        while (reader.v()) {
            when (reader.n0(options)) {
                -1 -> {
                    reader.r0()
                    reader.s0()
                }
                // There is no null check here, so AvailableSuppliers, Features, LoginDate and
                // PrettyLoginDate keep an explicit null.
                0 -> availableSuppliers = nullableAnyAdapter.fromJson(reader)
                // An explicit null in a required field fails at once, but an absent one fails only
                // after the whole object is read.
                1 -> companyID = stringAdapter.fromJson(reader)
                    ?: throw j_2("Non-null value 'CompanyID' was null at ${reader.m()}")
                2 -> features = nullableAnyAdapter.fromJson(reader)
                3 -> loginDate = nullableStringAdapter.fromJson(reader)
                4 -> name = stringAdapter.fromJson(reader)
                    ?: throw j_2("Non-null value 'Name' was null at ${reader.m()}")
                5 -> parentCompanyAccountID = stringAdapter.fromJson(reader)
                    ?: throw j_2("Non-null value 'ParentCompanyAccountID' was null at ${reader.m()}")
                6 -> prettyLoginDate = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.i()
        // Missing required keys are checked in the order CompanyID, Name, ParentCompanyAccountID,
        // so only the first missing one is reported.
        return CompaniesRaw(
                AvailableSuppliers = availableSuppliers,
                CompanyID =
                    companyID ?: throw j_2("Required property 'CompanyID' missing at ${reader.m()}"),
                Features = features,
                LoginDate = loginDate,
                Name = name ?: throw j_2("Required property 'Name' missing at ${reader.m()}"),
                ParentCompanyAccountID = parentCompanyAccountID
                    ?: throw j_2("Required property 'ParentCompanyAccountID' missing at ${reader.m()}"),
                PrettyLoginDate = prettyLoginDate)
    }

    override fun toJson(writer: s, value_: CompaniesRaw?) {
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Fields go out in the same order as options, and nullable ones are passed on even when
        // null.
        writer.e()
        writer.T("AvailableSuppliers")
        nullableAnyAdapter.toJson(writer, value_.AvailableSuppliers)
        writer.T("CompanyID")
        stringAdapter.toJson(writer, value_.CompanyID)
        writer.T("Features")
        nullableAnyAdapter.toJson(writer, value_.Features)
        writer.T("LoginDate")
        nullableStringAdapter.toJson(writer, value_.LoginDate)
        writer.T("Name")
        stringAdapter.toJson(writer, value_.Name)
        writer.T("ParentCompanyAccountID")
        stringAdapter.toJson(writer, value_.ParentCompanyAccountID)
        writer.T("PrettyLoginDate")
        nullableStringAdapter.toJson(writer, value_.PrettyLoginDate)
        writer.k()
    }
}

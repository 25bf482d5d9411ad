package com.ralrolix.models

import c.i.b.h_2
import c.i.b.j_2
import c.i.b.m_2
import c.i.b.s
import c.i.b.v
import c.i.b.y

import g.s.h0

class CompaniesForCopyResponseJsonAdapter(
    moshi: v
) : h_2<CompaniesForCopyResponse>() {
    /**
     * List order sets the when indices: 0 is Data and 1 is StatusCode.
     */
    private val options: m_2.a_2 = m_2.a_2.a("Data", "StatusCode")

    private val listOfCompanyItemRawAdapter: h_2<List<CompanyItemRaw>> = moshi.f(
            y.j(List::class.java, CompanyItemRaw::class.java), h0.b(), "Data"
    )
    private val intAdapter: h_2<Int> = moshi.f(Int::class.java, h0.b(), "StatusCode")

    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("CompaniesForCopyResponse").append(')')
    }

    override fun fromJson(reader: m_2): CompaniesForCopyResponse = reader.run {
        var data: List<CompanyItemRaw>? = null
        // Holding Int? lets a missing StatusCode be told apart from a real 0.
        var statusCode: Int? = null
        e()
        while (v()) {
            when (n0(options)) {
                -1 -> {
                    // Unknown name: skip both the name and its value
                    r0()
                    s0()
                }
                // An empty list is accepted. Only a null Data is rejected.
                0 -> data = listOfCompanyItemRawAdapter.fromJson(this) ?: throw j_2(
                        "Non-null value 'Data' was null at ${m()}"
                )
                1 -> statusCode = intAdapter.fromJson(this) ?: throw j_2(
                        "Non-null value 'StatusCode' was null at ${m()}"
                )
            }
        }
        i()
        // Data is checked before StatusCode, so an empty object reports Data missing. Duplicate
        // keys keep the last value read.
        return CompaniesForCopyResponse(
                data ?: throw j_2("Required property 'Data' missing at ${m()}"),
                statusCode ?: throw j_2("Required property 'StatusCode' missing at ${m()}")
        )
    }

    override fun toJson(writer: s, value: CompaniesForCopyResponse?) {
        // A null value is refused rather than written.
        if (value == null) throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.run {
            e()
            T("Data")
            listOfCompanyItemRawAdapter.toJson(this, value.Data)
            T("StatusCode")
            intAdapter.toJson(this, value.StatusCode)
            k()
        }
    }
}

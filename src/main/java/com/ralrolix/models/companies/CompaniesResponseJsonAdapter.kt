package com.ralrolix.models.companies

import c.i.b.h_2
import c.i.b.j_2
import c.i.b.m_2
import c.i.b.s
import c.i.b.v
import c.i.b.y

import g.s.h0

class CompaniesResponseJsonAdapter(moshi: v) : h_2<CompaniesResponse>() {
    /**
     * Index 0 is Data and 1 is StatusCode, matching the when branches.
     */
    private val options: m_2.a_2 = m_2.a_2.a("Data", "StatusCode")

    private val listOfCompaniesRawAdapter: h_2<List<CompaniesRaw>> =
        moshi.f<List<CompaniesRaw>>(y.j(List::class.java, CompaniesRaw::class.java),
        h0.b(), "Data")

    private val intAdapter: h_2<Int> = moshi.f<Int>(Int::class.java, h0.b(), "StatusCode")

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("CompaniesResponse").append(')')
    }

    override fun fromJson(reader: m_2): CompaniesResponse {
        var data: List<CompaniesRaw>? = null
        // Held as Int? so that a missing StatusCode can be told apart from 0.
        var statusCode: Int? = null
        reader.e()
        while (reader.v()) {
            when (reader.n0(options)) {
                -1 -> {
                    reader.r0()
                    reader.s0()
                }
                // A null list fails here, while an empty list passes.
                0 -> data = listOfCompaniesRawAdapter.fromJson(reader)
                    ?: throw j_2("Non-null value 'Data' was null at ${reader.m()}")
                1 -> statusCode = intAdapter.fromJson(reader)
                    ?: throw j_2("Non-null value 'StatusCode' was null at ${reader.m()}")
            }
        }
        reader.i()
        // Neither field gets a default, so an absent Data or StatusCode fails with the reader's
        // position.
        return CompaniesResponse(
                Data = data ?: throw j_2("Required property 'Data' missing at ${reader.m()}"),
                StatusCode = statusCode ?: throw j_2("Required property 'StatusCode' missing at ${reader.m()}"))
    }

    override fun toJson(writer: s, value_: CompaniesResponse?) {
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.e()
        writer.T("Data")
        // Reads through the getters, which return Data and StatusCode unchanged.
        listOfCompaniesRawAdapter.toJson(writer, value_.data)
        writer.T("StatusCode")
        intAdapter.toJson(writer, value_.statusCode)
        writer.k()
    }
}

package com.ralrolix.models

import c.i.b.h_2
import c.i.b.j_2
import c.i.b.m_2
import c.i.b.s
import c.i.b.v
import c.i.b.y

import com.ralrolix.odin.models.CompanyUser

import g.s.h0

class CompanyUserResponseJsonAdapter(
    moshi: v
) : h_2<CompanyUserResponse>() {
    /**
     * Index 0 is Data and index 1 is StatusCode. Keep this order in step with the when branches.
     */
    private val options: m_2.a_2 = m_2.a_2.a("Data", "StatusCode")

    private val listOfCompanyUserAdapter: h_2<List<CompanyUser>> = moshi.f(
            y.j(List::class.java, CompanyUser::class.java), h0.b(), "Data"
    )
    private val intAdapter: h_2<Int> = moshi.f(Int::class.java, h0.b(), "StatusCode")

    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("CompanyUserResponse").append(')')
    }

    override fun fromJson(reader: m_2): CompanyUserResponse = reader.run {
        var data: List<CompanyUser>? = null
        // Int? keeps "never seen" distinct from a StatusCode of 0.
        var statusCode: Int? = null
        e()
        while (v()) {
            when (n0(options)) {
                -1 -> {
                    // Unknown name: skip both the name and its value
                    r0()
                    s0()
                }
                // An empty list is fine. Only an explicit null throws.
                0 -> data = listOfCompanyUserAdapter.fromJson(this) ?: throw j_2(
                        "Non-null value 'Data' was null at ${m()}"
                )
                1 -> statusCode = intAdapter.fromJson(this) ?: throw j_2(
                        "Non-null value 'StatusCode' was null at ${m()}"
                )
            }
        }
        i()
        // Both keys are required. An empty object fails on Data first because it is checked first.
        return CompanyUserResponse(
                data ?: throw j_2("Required property 'Data' missing at ${m()}"),
                statusCode ?: throw j_2("Required property 'StatusCode' missing at ${m()}")
        )
    }

    override fun toJson(writer: s, value: CompanyUserResponse?) {
        // Null is refused here rather than written.
        if (value == null) throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.run {
            e()
            T("Data")
            listOfCompanyUserAdapter.toJson(this, value.Data)
            T("StatusCode")
            intAdapter.toJson(this, value.StatusCode)
            k()
        }
    }
}

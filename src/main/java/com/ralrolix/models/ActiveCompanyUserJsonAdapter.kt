package com.ralrolix.models

import c.i.b.h_2
import c.i.b.j_2
import c.i.b.m_2
import c.i.b.s
import c.i.b.v

import g.s.h0

class ActiveCompanyUserJsonAdapter(
    moshi: v
) : h_2<ActiveCompanyUser>() {
    /**
     * Keys match by position, so index 0 in the when below is CompanyUserID. Reordering this list
     * means renumbering the branches.
     */
    private val options: m_2.a_2 = m_2.a_2.a("CompanyUserID")

    private val stringAdapter: h_2<String> = moshi.f<String>(String::class.java, h0.b(), "CompanyUserID")

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("ActiveCompanyUser").append(')')
    }

    override fun fromJson(reader: m_2): ActiveCompanyUser = reader.run {
        var companyUserID: String? = null
        e()
        while (v()) {
            when (n0(options)) {
                -1 -> {
                    // Unknown name: skip both the name and its value
                    r0()
                    s0()
                }
                0 -> {
                    // An explicit null throws here. An absent key instead fails after the loop. If
                    // the key repeats, the last value wins.
                    companyUserID = stringAdapter.fromJson(this) ?: throw j_2(
                            "Non-null value 'CompanyUserID' was null at ${m()}"
                    )
                }
            }
        }
        i()
        return ActiveCompanyUser(
                CompanyUserID = companyUserID ?: throw j_2("Required property 'CompanyUserID' missing at ${m()}")
        )
    }

    override fun toJson(writer: s, value: ActiveCompanyUser?) {
        // A null value throws instead of being written. Callers with an optional value must wrap
        // the adapter, as the message says.
        if (value == null) throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.run {
            e()
            T("CompanyUserID")
            stringAdapter.toJson(this, value.CompanyUserID)
            k()
        }
    }
}

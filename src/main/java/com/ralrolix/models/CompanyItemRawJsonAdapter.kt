package com.ralrolix.models

import c.i.b.h_2
import c.i.b.j_2
import c.i.b.m_2
import c.i.b.s
import c.i.b.v

import g.s.h0

class CompanyItemRawJsonAdapter(
    moshi: v
) : h_2<CompanyItemRaw>() {
    /**
     * Index 0 is CompanyID and index 1 is Name, matching the when branches below.
     */
    private val options: m_2.a_2 = m_2.a_2.a("CompanyID", "Name")

    /**
     * This one adapter also reads and writes Name, even though it was requested with "CompanyID".
     */
    private val stringAdapter: h_2<String> = moshi.f<String>(String::class.java, h0.b(), "CompanyID")

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("CompanyItemRaw").append(')')
    }

    override fun fromJson(reader: m_2): CompanyItemRaw = reader.run {
        var companyID: String? = null
        var name: String? = null
        e()
        while (v()) {
            when (n0(options)) {
                -1 -> {
                    // Unknown name: skip both the name and its value
                    r0()
                    s0()
                }
                0 -> {
                    // If a key repeats, the later value overwrites the earlier one.
                    companyID = stringAdapter.fromJson(this) ?: throw j_2(
                            "Non-null value 'CompanyID' was null at ${m()}"
                    )
                }
                1 -> {
                    name = stringAdapter.fromJson(this) ?: throw j_2(
                            "Non-null value 'Name' was null at ${m()}"
                    )
                }
            }
        }
        i()
        // CompanyID is checked first, so an empty object reports CompanyID missing.
        return CompanyItemRaw(
                CompanyID = companyID ?: throw j_2("Required property 'CompanyID' missing at ${m()}"),
                Name = name ?: throw j_2("Required property 'Name' missing at ${m()}")
        )
    }

    override fun toJson(writer: s, value: CompanyItemRaw?) {
        if (value == null) throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.run {
            e()
            T("CompanyID")
            stringAdapter.toJson(this, value.CompanyID)
            T("Name")
            stringAdapter.toJson(this, value.Name)
            k()
        }
    }
}

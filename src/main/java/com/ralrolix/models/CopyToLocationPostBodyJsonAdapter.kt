package com.ralrolix.models

import c.i.b.h_2
import c.i.b.j_2
import c.i.b.m_2
import c.i.b.s
import c.i.b.v
import c.i.b.y

import g.s.h0

class CopyToLocationPostBodyJsonAdapter(
    moshi: v
) : h_2<CopyToLocationPostBody>() {
    /**
     * Indices 0–3 are CompanyIDs, CopyAs, Description and Title. Changing the order means
     * renumbering the when branches.
     */
    private val options: m_2.a_2 = m_2.a_2.a("CompanyIDs", "CopyAs", "Description", "Title")

    private val listOfStringAdapter: h_2<List<String>> = moshi.f(
            y.j(List::class.java, String::class.java), h0.b(), "CompanyIDs"
    )
    private val stringAdapter: h_2<String> = moshi.f<String>(String::class.java, h0.b(), "CopyAs")
    /**
     * Description gets a separate nullable adapter so that null passes through instead of
     * throwing.
     */
    private val nullableStringAdapter: h_2<String?> = moshi.f<String?>(String::class.java, h0.b(), "Description")

    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("CopyToLocationPostBody").append(')')
    }

    override fun fromJson(reader: m_2): CopyToLocationPostBody = reader.run {
        var companyIDs: List<String>? = null
        var copyAs: String? = null
        var description: String? = null
        var title: String? = null
        e()
        while (v()) {
            when (n0(options)) {
                -1 -> {
                    // Unknown name: skip both the name and its value
                    r0()
                    s0()
                }
                // An empty CompanyIDs list is accepted. Only a null list is rejected.
                0 -> companyIDs = listOfStringAdapter.fromJson(this) ?: throw j_2(
                        "Non-null value 'CompanyIDs' was null at ${m()}"
                )
                1 -> {
                    copyAs = stringAdapter.fromJson(this) ?: throw j_2(
                            "Non-null value 'CopyAs' was null at ${m()}"
                    )
                }
                // There is no null check here. A JSON null and an absent Description both end up
                // null and cannot be told apart afterwards.
                2 -> description = nullableStringAdapter.fromJson(this)
                3 -> {
                    title = stringAdapter.fromJson(this) ?: throw j_2(
                            "Non-null value 'Title' was null at ${m()}"
                    )
                }
            }
        }
        i()
        // Unlike the other three, Description has no missing-check, so it may stay null.
        return CopyToLocationPostBody(
                CompanyIDs = companyIDs ?: throw j_2("Required property 'CompanyIDs' missing at ${m()}"),
                CopyAs = copyAs ?: throw j_2("Required property 'CopyAs' missing at ${m()}"),
                Description = description,
                Title = title ?: throw j_2("Required property 'Title' missing at ${m()}")
        )
    }

    override fun toJson(writer: s, value: CopyToLocationPostBody?) {
        if (value == null) throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.run {
            e()
            T("CompanyIDs")
            listOfStringAdapter.toJson(this, value.CompanyIDs)
            T("CopyAs")
            stringAdapter.toJson(this, value.CopyAs)
            T("Description")
            nullableStringAdapter.toJson(this, value.Description)
            T("Title")
            stringAdapter.toJson(this, value.Title)
            k()
        }
    }
}

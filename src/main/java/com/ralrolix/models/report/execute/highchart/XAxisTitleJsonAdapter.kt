package com.ralrolix.models.report.execute.highchart

import c.i.b.h_2
import c.i.b.j_2
import c.i.b.m_2
import c.i.b.s
import c.i.b.v

import g.s.h0

class XAxisTitleJsonAdapter(
    moshi: v
) : h_2<XAxisTitle>() {
    private val options: m_2.a_2 = m_2.a_2.a("text")

    private val stringAdapter: h_2<String> = moshi.f(String::class.java, h0.b(), "text")

    override fun fromJson(reader: m_2): XAxisTitle {
        var text: String? = null
        reader.e()
        while (reader.v()) {
            when (reader.n0(options)) {
                -1 -> {
                    reader.r0()
                    reader.s0()
                }
                0 -> {
                    text = stringAdapter.fromJson(reader)
                    if (text == null) {
                        throw j_2("Non-null value 'text' was null at ${reader.m()}")
                    }
                }
            }
        }
        reader.i()
        return XAxisTitle(
            text = text ?: XAxisTitle().text
        )
    }

    override fun toJson(writer: s, xAxisTitle: XAxisTitle?) {
        if (xAxisTitle == null) {
            throw NullPointerException(
                "value was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.e()
        writer.T("text")
        stringAdapter.toJson(writer, xAxisTitle.text)
        writer.k()
    }

    override fun toString(): String = "GeneratedJsonAdapter(XAxisTitle)"
}

package com.ralrolix.models.report.execute.highchart

import c.i.b.h_2
import c.i.b.j_2
import c.i.b.m_2
import c.i.b.s
import c.i.b.v

import g.s.h0

class YAxisJsonAdapter(
    moshi: v
) : h_2<YAxis>() {
    private val options: m_2.a_2 = m_2.a_2.a("title")

    private val axisTitleAdapter: h_2<AxisTitle> = moshi.f(AxisTitle::class.java,
        h0.b(), "title")

    override fun fromJson(reader: m_2): YAxis {
        var title: AxisTitle? = null
        reader.e()
        while (reader.v()) {
            when (reader.n0(options)) {
                -1 -> {
                    reader.r0()
                    reader.s0()
                }
                0 -> {
                    title = axisTitleAdapter.fromJson(reader)
                    if (title == null) {
                        throw j_2("Non-null value 'title' was null at ${reader.m()}")
                    }
                }
            }
        }
        reader.i()
        return YAxis(
            title = title ?: YAxis().title
        )
    }

    override fun toJson(writer: s, yAxis: YAxis?) {
        if (yAxis == null) {
            throw NullPointerException(
                "value was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.e()
        writer.T("title")
        axisTitleAdapter.toJson(writer, yAxis.title)
        writer.k()
    }

    override fun toString(): String = "GeneratedJsonAdapter(YAxis)"
}

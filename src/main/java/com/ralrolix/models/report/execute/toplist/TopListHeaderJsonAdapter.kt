package com.ralrolix.models.report.execute.toplist

import c.i.b.h_2
import c.i.b.m_2
import c.i.b.s
import c.i.b.v
import c.i.b.y

import g.s.h0

class TopListHeaderJsonAdapter(
    moshi: v
) : h_2<TopListHeader>() {
    private val options: m_2.a_2 = m_2.a_2.a("headers")

    private val nullableListOfStringAdapter: h_2<List<String>?> = moshi.f(
        y.j(List::class.java, String::class.java),
        h0.b(), "headers")

    override fun fromJson(reader: m_2): TopListHeader {
        var headers: List<String>? = null
        var headers_set = false
        reader.e()
        while (reader.v()) {
            when (reader.n0(options)) {
                -1 -> {
                    reader.r0()
                    reader.s0()
                }
                0 -> {
                    headers = nullableListOfStringAdapter.fromJson(reader)
                    headers_set = true
                }
            }
        }
        reader.i()
        return TopListHeader(
            headers = if (headers_set) headers else TopListHeader().headers
        )
    }

    override fun toJson(writer: s, topListHeader: TopListHeader?) {
        if (topListHeader == null) {
            throw NullPointerException(
                "value was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.e()
        writer.T("headers")
        nullableListOfStringAdapter.toJson(writer, topListHeader.headers)
        writer.k()
    }

    override fun toString(): String = "GeneratedJsonAdapter(TopListHeader)"
}

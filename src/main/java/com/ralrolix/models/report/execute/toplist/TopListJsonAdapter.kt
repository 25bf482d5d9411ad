package com.ralrolix.models.report.execute.toplist

import c.i.b.h_2
import c.i.b.m_2
import c.i.b.s
import c.i.b.v
import c.i.b.y

import g.s.h0

class TopListJsonAdapter(
    moshi: v
) : h_2<TopList>() {
    private val options: m_2.a_2 = m_2.a_2.a("Headers", "Records")

    private val nullableListOfStringAdapter: h_2<List<String>?> = moshi.f(
        y.j(List::class.java, String::class.java),
        h0.b(), "Headers")

    private val nullableListOfListOfRecordAdapter: h_2<List<List<Record>>?> = moshi.f(
        y.j(List::class.java, y.j(List::class.java, Record::class.java)),
        h0.b(), "Records")

    override fun fromJson(reader: m_2): TopList {
        var Headers: List<String>? = null
        var Records: List<List<Record>>? = null
        var Headers_set = false
        var Records_set = false
        reader.e()
        while (reader.v()) {
            when (reader.n0(options)) {
                -1 -> {
                    reader.r0()
                    reader.s0()
                }
                0 -> {
                    Headers = nullableListOfStringAdapter.fromJson(reader)
                    Headers_set = true
                }
                1 -> {
                    Records = nullableListOfListOfRecordAdapter.fromJson(reader)
                    Records_set = true
                }
            }
        }
        reader.i()
        return TopList(
            Headers = if (Headers_set) Headers else TopList().Headers,
            Records = if (Records_set) Records else TopList().Records
        )
    }

    override fun toJson(writer: s, topList: TopList?) {
        if (topList == null) {
            throw NullPointerException(
                "value was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.e()
        writer.T("Headers")
        nullableListOfStringAdapter.toJson(writer, topList.Headers)
        writer.T("Records")
        nullableListOfListOfRecordAdapter.toJson(writer, topList.Records)
        writer.k()
    }

    override fun toString(): String = "GeneratedJsonAdapter(TopList)"
}

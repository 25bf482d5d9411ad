package com.ralrolix.models.report.execute.toplist

import c.i.b.h_2
import c.i.b.m_2
import c.i.b.s
import c.i.b.v

import g.s.h0

class RecordJsonAdapter(
    moshi: v
) : h_2<Record>() {
    private val options: m_2.a_2 = m_2.a_2.a("Formatted", "Original")

    private val nullableStringAdapter: h_2<String?> = moshi.f(String::class.java, h0.b(),
        "Formatted")

    override fun fromJson(reader: m_2): Record {
        var Formatted: String? = null
        var Original: String? = null
        var Formatted_set = false
        var Original_set = false
        reader.e()
        while (reader.v()) {
            when (reader.n0(options)) {
                -1 -> {
                    reader.r0()
                    reader.s0()
                }
                0 -> {
                    Formatted = nullableStringAdapter.fromJson(reader)
                    Formatted_set = true
                }
                1 -> {
                    Original = nullableStringAdapter.fromJson(reader)
                    Original_set = true
                }
            }
        }
        reader.i()
        return Record(
            Formatted = if (Formatted_set) Formatted else Record().Formatted,
            Original = if (Original_set) Original else Record().Original
        )
    }

    override fun toJson(writer: s, record: Record?) {
        if (record == null) {
            throw NullPointerException(
                "value was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.e()
        writer.T("Formatted")
        nullableStringAdapter.toJson(writer, record.Formatted)
        writer.T("Original")
        nullableStringAdapter.toJson(writer, record.Original)
        writer.k()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Record)"
}

package com.ralrolix.models.report.report

import c.i.b.h_2
import c.i.b.j_2
import c.i.b.m_2
import c.i.b.s
import c.i.b.v

import g.s.h0

class TimeFrameJsonAdapter(moshi: v) : h_2<TimeFrame>() {
    /**
     * Option order fixes the indexes matched in fromJson: 0 TimeSpan, 1 Offset, 2 StartDate, 3
     * EndDate.
     */
    private val options =
        m_2.a_2.a("TimeSpan", "Offset", "StartDate", "EndDate")
    private val anyAdapter: h_2<Any> = moshi.f(Any::class.java, h0.b(), "TimeSpan")
    private val intAdapter: h_2<Int> = moshi.f(Int::class.javaPrimitiveType, h0.b(), "Offset")
    private val nullableStringAdapter: h_2<String?> = moshi.f(String::class.java, h0.b(), "StartDate")

    override fun fromJson(reader: m_2): TimeFrame {
        reader.e()
        var TimeSpan: Any? = null
        var Offset: Int? = null
        var StartDate: String? = null
        var EndDate: String? = null
        var StartDate_set = false
        var EndDate_set = false
        while (reader.v()) {
            when (reader.n0(options)) {
                -1 -> {
                    // A key outside the options is skipped together with its value.
                    reader.r0()
                    reader.s0()
                }
                // An explicit null for TimeSpan or Offset is an error; an absent key falls back to
                // the default.
                0 -> TimeSpan = anyAdapter.fromJson(reader)
                    ?: throw j_2("Non-null value 'TimeSpan' was null at ${reader.m()}")
                1 -> Offset = intAdapter.fromJson(reader)
                    ?: throw j_2("Non-null value 'Offset' was null at ${reader.m()}")
                2 -> {
                    // The flag tells an explicit null apart from an absent key, so a null
                    // StartDate stays null.
                    StartDate = nullableStringAdapter.fromJson(reader)
                    StartDate_set = true
                }
                3 -> {
                    EndDate = nullableStringAdapter.fromJson(reader)
                    EndDate_set = true
                }
            }
        }
        reader.i()
        // The defaults come from a no-argument instance, which keeps them in step with TimeFrame.
        val result = TimeFrame()
        return result.copy(
            TimeSpan = TimeSpan ?: result.TimeSpan,
            Offset = Offset ?: result.Offset,
            StartDate = if (StartDate_set) StartDate else result.StartDate,
            EndDate = if (EndDate_set) EndDate else result.EndDate
        )
    }

    override fun toJson(writer: s, value_: TimeFrame?) {
        // A null value is rejected here.
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.e()
        writer.T("TimeSpan")
        anyAdapter.toJson(writer, value_.TimeSpan)
        writer.T("Offset")
        intAdapter.toJson(writer, value_.Offset)
        writer.T("StartDate")
        nullableStringAdapter.toJson(writer, value_.StartDate)
        writer.T("EndDate")
        nullableStringAdapter.toJson(writer, value_.EndDate)
        writer.k()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(TimeFrame)"
    }
}

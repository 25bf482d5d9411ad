package com.ralrolix.models.dashboard

import c.i.b.h_2
import c.i.b.j_2
import c.i.b.m_2
import c.i.b.s
import c.i.b.v

class SaveDashboardResponseRawJsonAdapter(moshi: v) : h_2<SaveDashboardResponseRaw>() {
    /**
     * Branch numbers in fromJson follow this order (Data is 0, StatusCode is 1), so both must
     * change together.
     */
    private val options: m_2.a_2 = m_2.a_2.a("Data", "StatusCode")
    private val saveDashboardResponseAdapter: h_2<SaveDashboardResponse> = moshi.f(SaveDashboardResponse::class.java, emptySet(), "Data")
    private val intAdapter: h_2<Int> = moshi.f(Int::class.javaPrimitiveType, emptySet(), "StatusCode")

    override fun fromJson(reader: m_2): SaveDashboardResponseRaw {
        reader.e()

        var Data: SaveDashboardResponse? = null
        // Nullable so an absent StatusCode can be told apart from a real 0.
        var StatusCode: Int? = null

        while (reader.v()) {
            when (reader.n0(options)) {
                -1 -> {
                    reader.r0()
                    reader.s0()
                }
                0 -> {
                    Data = saveDashboardResponseAdapter.fromJson(reader) ?: throw j_2("Non-null value 'Data' was null at ${reader.m()}")
                }
                1 -> {
                    // A JSON null for StatusCode throws instead of becoming a default.
                    StatusCode = intAdapter.fromJson(reader) ?: throw j_2("Non-null value 'StatusCode' was null at ${reader.m()}")
                }
            }
        }

        reader.i()

        // Both fields are required. A missing Data or StatusCode throws j_2 after the loop, so a
        // partial wrapper is never returned.
        var result = SaveDashboardResponseRaw(
                Data = Data ?: throw j_2("Required property 'Data' missing at ${reader.m()}"),
                StatusCode = StatusCode ?: throw j_2("Required property 'StatusCode' missing at ${reader.m()}"),
        )

        return result
    }

    override fun toJson(writer: s, value_: SaveDashboardResponseRaw?) {
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.e()
        writer.T("Data")
        saveDashboardResponseAdapter.toJson(writer, value_.Data)
        writer.T("StatusCode")
        intAdapter.toJson(writer, value_.StatusCode)
        writer.k()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SaveDashboardResponseRaw)"
}

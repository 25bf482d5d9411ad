package com.ralrolix.models.dashboard

import c.i.b.h_2
import c.i.b.j_2
import c.i.b.m_2
import c.i.b.s
import c.i.b.v

/**
 * Every field is required: fromJson throws j_2 instead of returning a response without a
 * DashboardID.
 */
class SaveDashboardResponseJsonAdapter(moshi: v) : h_2<SaveDashboardResponse>() {
    private val options: m_2.a_2 = m_2.a_2.a("DashboardID")
    private val stringAdapter: h_2<String> = moshi.f(String::class.java, emptySet(), "DashboardID")

    override fun fromJson(reader: m_2): SaveDashboardResponse {
        reader.e()

        // Stays null until the DashboardID branch runs; if the key appears twice, the last value
        // wins.
        var DashboardID: String? = null

        while (reader.v()) {
            when (reader.n0(options)) {
                -1 -> {
                    reader.r0()
                    reader.s0()
                }
                0 -> {
                    // An explicit JSON null is rejected here, apart from the missing-key check
                    // below.
                    DashboardID = stringAdapter.fromJson(reader) ?: throw j_2("Non-null value 'DashboardID' was null at ${reader.m()}")
                }
            }
        }

        reader.i()

        var result = SaveDashboardResponse(
                DashboardID = DashboardID ?: throw j_2("Required property 'DashboardID' missing at ${reader.m()}"),
        )

        return result
    }

    override fun toJson(writer: s, value_: SaveDashboardResponse?) {
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.e()
        writer.T("DashboardID")
        stringAdapter.toJson(writer, value_.DashboardID)
        writer.k()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SaveDashboardResponse)"
}

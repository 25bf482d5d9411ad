package com.ralrolix.models.report

import c.i.b.h_2
import c.i.b.j_2
import c.i.b.m_2
import c.i.b.s
import c.i.b.v
import c.i.b.y

import g.s.h0

/**
 * Data is a list of ReportEntity; an empty list is accepted, but a null or missing Data is not.
 */
class ReportEntintiesResponseJsonAdapter(
    moshi: v,
) : h_2<ReportEntintiesResponse>() {

    /**
     * Names are matched by position: 0 is "Data", 1 is "StatusCode", as in the branches below.
     */
    private val options: m_2.a_2 = m_2.a_2.a("Data", "StatusCode")
    private val listOfReportEntityAdapter: h_2<List<ReportEntity>> = moshi.f(y.j(List::class.java, ReportEntity::class.java), h0.b(), "Data")
    private val intAdapter: h_2<Int> = moshi.f(java.lang.Integer.TYPE, h0.b(), "StatusCode")

    override fun fromJson(reader: m_2): ReportEntintiesResponse {
        reader.e()
        var data: List<ReportEntity>? = null
        var statusCode: Int? = null
        while (reader.v()) {
            when (reader.n0(options)) {
                -1 -> {
                    reader.r0()
                    reader.s0()
                }

                0 -> {
                    data =
                        listOfReportEntityAdapter.fromJson(reader) ?: throw j_2("Non-null value 'Data' was null at ${reader.m()}")
                }

                1 -> {
                    statusCode =
                        intAdapter.fromJson(reader) ?: throw j_2("Non-null value 'StatusCode' was null at ${reader.m()}")
                }
            }
        }
        reader.i()
        // These checks run after the loop, so keys may arrive in either order.
        if (data == null) {
            throw j_2("Required property 'Data' missing at ${reader.m()}")
        }
        if (statusCode == null) {
            throw j_2("Required property 'StatusCode' missing at ${reader.m()}")
        }
        return ReportEntintiesResponse(data, statusCode)
    }

    override fun toJson(writer: s, response: ReportEntintiesResponse?) {
        if (response == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.e()
        // Keys are always written Data first, then StatusCode.
        writer.T("Data")
        listOfReportEntityAdapter.toJson(writer, response.Data)
        writer.T("StatusCode")
        intAdapter.toJson(writer, response.StatusCode.toInt())
        writer.k()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ReportEntintiesResponse)"
}

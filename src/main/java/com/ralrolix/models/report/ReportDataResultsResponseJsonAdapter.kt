package com.ralrolix.models.report

import c.i.b.h_2
import c.i.b.j_2
import c.i.b.m_2
import c.i.b.s
import c.i.b.v

import com.ralrolix.models.report.result.ReportDataResult

import g.s.h0

/**
 * Both Data and StatusCode are required; a missing key or a null value ends the read with j_2.
 */
class ReportDataResultsResponseJsonAdapter(
    moshi: v,
) : h_2<ReportDataResultsResponse>() {

    /**
     * "Data" maps to branch 0 and "StatusCode" to 1; reordering these names requires reordering
     * the branches.
     */
    private val options: m_2.a_2 = m_2.a_2.a("Data", "StatusCode")
    private val reportDataResultAdapter: h_2<ReportDataResult> = moshi.f(ReportDataResult::class.java, h0.b(), "Data")
    private val intAdapter: h_2<Int> = moshi.f(java.lang.Integer.TYPE, h0.b(), "StatusCode")

    override fun fromJson(reader: m_2): ReportDataResultsResponse {
        reader.e()
        var data: ReportDataResult? = null
        var statusCode: Int? = null
        while (reader.v()) {
            when (reader.n0(options)) {
                -1 -> {
                    reader.r0()
                    reader.s0()
                }

                0 -> {
                    // Null from the adapter fails here, with a different message than an absent
                    // key after the loop.
                    data = reportDataResultAdapter.fromJson(reader) ?: throw j_2("Non-null value 'Data' was null at ${reader.m()}")
                }

                1 -> {
                    statusCode =
                        intAdapter.fromJson(reader) ?: throw j_2("Non-null value 'StatusCode' was null at ${reader.m()}")
                }
            }
        }
        reader.i()
        if (data == null) {
            throw j_2("Required property 'Data' missing at ${reader.m()}")
        }
        if (statusCode == null) {
            throw j_2("Required property 'StatusCode' missing at ${reader.m()}")
        }
        return ReportDataResultsResponse(data, statusCode)
    }

    override fun toJson(writer: s, response: ReportDataResultsResponse?) {
        // Null input is rejected rather than written; callers needing null must wrap the adapter,
        // as the message says.
        if (response == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.e()
        writer.T("Data")
        reportDataResultAdapter.toJson(writer, response.Data)
        writer.T("StatusCode")
        intAdapter.toJson(writer, response.StatusCode.toInt())
        writer.k()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ReportDataResultsResponse)"
}

package com.ralrolix.models.report

import c.i.b.h_2
import c.i.b.j_2
import c.i.b.m_2
import c.i.b.s
import c.i.b.v

import g.s.h0

/**
 * Same shape as the list variant, but Data is a single ReportEntity.
 */
class ReportEntintyResponseJsonAdapter(
    moshi: v,
) : h_2<ReportEntintyResponse>() {

    /**
     * Branch 0 reads "Data" and branch 1 "StatusCode"; keep this order in step with the when
     * below.
     */
    private val options: m_2.a_2 = m_2.a_2.a("Data", "StatusCode")
    private val reportEntityAdapter: h_2<ReportEntity> = moshi.f(ReportEntity::class.java, h0.b(), "Data")
    private val intAdapter: h_2<Int> = moshi.f(java.lang.Integer.TYPE, h0.b(), "StatusCode")

    override fun fromJson(reader: m_2): ReportEntintyResponse {
        reader.e()
        var data: ReportEntity? = null
        var statusCode: Int? = null
        while (reader.v()) {
            when (reader.n0(options)) {
                -1 -> {
                    reader.r0()
                    reader.s0()
                }

                0 -> {
                    // A null Data value fails at once; an absent one fails only after the loop.
                    data = reportEntityAdapter.fromJson(reader) ?: throw j_2("Non-null value 'Data' was null at ${reader.m()}")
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
        return ReportEntintyResponse(data, statusCode)
    }

    override fun toJson(writer: s, response: ReportEntintyResponse?) {
        // Writing null throws NullPointerException instead of emitting a JSON null.
        if (response == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.e()
        writer.T("Data")
        reportEntityAdapter.toJson(writer, response.Data)
        writer.T("StatusCode")
        intAdapter.toJson(writer, response.StatusCode.toInt())
        writer.k()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ReportEntintyResponse)"
}

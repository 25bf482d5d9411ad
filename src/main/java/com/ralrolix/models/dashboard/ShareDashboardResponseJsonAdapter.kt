package com.ralrolix.models.dashboard

import c.i.b.h_2
import c.i.b.j_2
import c.i.b.m_2
import c.i.b.s
import c.i.b.v

class ShareDashboardResponseJsonAdapter(moshi: v) : h_2<ShareDashboardResponse>() {
    /**
     * Branches 0 to 4 in fromJson follow this name order, so both must change together.
     */
    private val options: m_2.a_2 = m_2.a_2.a("ReportingShareID", "ReportID", "DashboardID", "RoleID", "CompanyUserID")
    private val stringAdapter: h_2<String> = moshi.f(String::class.java, emptySet(), "ReportingShareID")
    /**
     * RoleID is the only Int. The other four fields share stringAdapter.
     */
    private val intAdapter: h_2<Int> = moshi.f(Int::class.javaPrimitiveType, emptySet(), "RoleID")

    override fun fromJson(reader: m_2): ShareDashboardResponse {
        reader.e()

        var ReportingShareID: String? = null
        var ReportID: String? = null
        var DashboardID: String? = null
        // Nullable so an absent RoleID keeps the default 0 rather than being taken as read.
        var RoleID: Int? = null
        var CompanyUserID: String? = null

        while (reader.v()) {
            when (reader.n0(options)) {
                -1 -> {
                    reader.r0()
                    reader.s0()
                }
                0 -> {
                    ReportingShareID = stringAdapter.fromJson(reader) ?: throw j_2("Non-null value 'ReportingShareID' was null at ${reader.m()}")
                }
                1 -> {
                    ReportID = stringAdapter.fromJson(reader) ?: throw j_2("Non-null value 'ReportID' was null at ${reader.m()}")
                }
                2 -> {
                    DashboardID = stringAdapter.fromJson(reader) ?: throw j_2("Non-null value 'DashboardID' was null at ${reader.m()}")
                }
                3 -> {
                    // An explicit null is rejected even though an absent key is allowed.
                    RoleID = intAdapter.fromJson(reader) ?: throw j_2("Non-null value 'RoleID' was null at ${reader.m()}")
                }
                4 -> {
                    CompanyUserID = stringAdapter.fromJson(reader) ?: throw j_2("Non-null value 'CompanyUserID' was null at ${reader.m()}")
                }
            }
        }

        reader.i()

        // Starts from the defaults and overrides only the keys that were read. For example, input
        // with just RoleID 3 yields RoleID 3 and four empty strings.
        var result = ShareDashboardResponse()
        result = result.copy(
            ReportingShareID = ReportingShareID ?: result.ReportingShareID,
            ReportID = ReportID ?: result.ReportID,
            DashboardID = DashboardID ?: result.DashboardID,
            RoleID = RoleID ?: result.RoleID,
            CompanyUserID = CompanyUserID ?: result.CompanyUserID
        )

        return result
    }

    override fun toJson(writer: s, value_: ShareDashboardResponse?) {
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.e()
        writer.T("ReportingShareID")
        stringAdapter.toJson(writer, value_.ReportingShareID)
        writer.T("ReportID")
        stringAdapter.toJson(writer, value_.ReportID)
        writer.T("DashboardID")
        stringAdapter.toJson(writer, value_.DashboardID)
        writer.T("RoleID")
        intAdapter.toJson(writer, value_.RoleID)
        writer.T("CompanyUserID")
        stringAdapter.toJson(writer, value_.CompanyUserID)
        writer.k()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ShareDashboardResponse)"
}

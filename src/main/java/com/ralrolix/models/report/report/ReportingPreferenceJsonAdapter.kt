package com.ralrolix.models.report.report

import c.i.b.h_2
import c.i.b.m_2
import c.i.b.s
import c.i.b.v

import g.s.h0

class ReportingPreferenceJsonAdapter(
    moshi: v
) : h_2<ReportingPreference>() {
    private val options: m_2.a_2 = m_2.a_2.a(
        "ReportingPreferenceID", "ReportID", "DashboardID", "CompanyUserID",
        "Hidden", "FavoritedDate", "CreatedDate", "UpdatedDate"
    )

    private val nullableStringAdapter: h_2<String?> = moshi.f(
        String::class.java,
        h0.b(), "ReportingPreferenceID"
    )

    /**
     * javaObjectType selects the boxed Boolean to match the nullable Hidden, unlike the primitive
     * Boolean::class.java used for ReportVersionRaw.
     */
    private val nullableBooleanAdapter: h_2<Boolean?> = moshi.f(
        Boolean::class.javaObjectType, h0.b(),
        "Hidden"
    )

    override fun toString(): String {
        return "GeneratedJsonAdapter(ReportingPreference)"
    }

    override fun fromJson(reader: m_2): ReportingPreference {
        reader.e()
        var reportingPreferenceID: String? = null
        var reportID: String? = null
        var dashboardID: String? = null
        var companyUserID: String? = null
        var hidden: Boolean? = null
        var favoritedDate: String? = null
        var createdDate: String? = null
        var updatedDate: String? = null
        while (reader.v()) {
            // Indices 0..7 follow the order of names in options; unlisted keys take the -1 branch.
            when (reader.n0(options)) {
                -1 -> {
                    reader.r0()
                    reader.s0()
                }
                0 -> reportingPreferenceID = nullableStringAdapter.fromJson(reader)
                1 -> reportID = nullableStringAdapter.fromJson(reader)
                2 -> dashboardID = nullableStringAdapter.fromJson(reader)
                3 -> companyUserID = nullableStringAdapter.fromJson(reader)
                4 -> hidden = nullableBooleanAdapter.fromJson(reader)
                5 -> favoritedDate = nullableStringAdapter.fromJson(reader)
                6 -> createdDate = nullableStringAdapter.fromJson(reader)
                7 -> updatedDate = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.i()
        // No property is required, so an empty JSON object yields an instance with all nulls.
        return ReportingPreference(reportingPreferenceID, reportID, dashboardID,
                companyUserID, hidden, favoritedDate, createdDate, updatedDate)
    }

    /**
     * Every key is passed to the writer, including ones whose value is null; only a null
     * preference itself throws.
     */
    override fun toJson(writer: s, preference: ReportingPreference?) {
        if (preference == null) {
            throw NullPointerException(
                "value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.e()
        writer.T("ReportingPreferenceID")
        nullableStringAdapter.toJson(writer, preference.ReportingPreferenceID)
        writer.T("ReportID")
        nullableStringAdapter.toJson(writer, preference.ReportID)
        writer.T("DashboardID")
        nullableStringAdapter.toJson(writer, preference.DashboardID)
        writer.T("CompanyUserID")
        nullableStringAdapter.toJson(writer, preference.CompanyUserID)
        writer.T("Hidden")
        nullableBooleanAdapter.toJson(writer, preference.Hidden)
        writer.T("FavoritedDate")
        nullableStringAdapter.toJson(writer, preference.FavoritedDate)
        writer.T("CreatedDate")
        nullableStringAdapter.toJson(writer, preference.CreatedDate)
        writer.T("UpdatedDate")
        nullableStringAdapter.toJson(writer, preference.UpdatedDate)
        writer.k()
    }
}

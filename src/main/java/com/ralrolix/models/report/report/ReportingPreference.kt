package com.ralrolix.models.report.report

import c.i.b.i_2

/**
 * Every property is nullable with no default, so absent keys and JSON nulls both give null.
 */
@i_2(generateAdapter = true)
data class ReportingPreference(
        val ReportingPreferenceID: String?,
        val ReportID: String?,
        val DashboardID: String?,
        val CompanyUserID: String?,
        val Hidden: Boolean?,
        val FavoritedDate: String?,
        val CreatedDate: String?,
        val UpdatedDate: String?
)

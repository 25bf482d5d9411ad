/*
 * Preference record holding report, dashboard and company user IDs plus dates; every field is
 * nullable with no default, so any may be missing.
 */
package com.ralrolix.models.report.report

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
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

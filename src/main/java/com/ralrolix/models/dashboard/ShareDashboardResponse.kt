/*
 * Holds one dashboard share record, and every property has a default that the adapter uses for
 * absent keys.
 */
package com.ralrolix.models.dashboard

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ShareDashboardResponse(
    val ReportingShareID: String = "",
    val ReportID: String = "",
    val DashboardID: String = "",
    val RoleID: Int = 0,
    val CompanyUserID: String = "",
)

package com.ralrolix.models.dashboard

import c.i.b.i_2

/**
 * Every field has a default, so any key may be absent.
 */
@i_2(generateAdapter = true)
data class ShareDashboardResponse(
    val ReportingShareID: String = "",
    val ReportID: String = "",
    val DashboardID: String = "",
    val RoleID: Int = 0,
    val CompanyUserID: String = "",
)

/*
 * Holds one reporting share whose ReportingShareID is required, while its report, dashboard, role
 * and company-user links may be null.
 */
package com.ralrolix.models

import com.squareup.moshi.JsonClass

import com.ralrolix.odin.models.Role

@JsonClass(generateAdapter = true)
data class ReportingShare(
    val ReportingShareID: String,
    val ReportID: String?,
    val DashboardID: String?,
    val RoleID: Role?,
    val CompanyUserID: String?
)

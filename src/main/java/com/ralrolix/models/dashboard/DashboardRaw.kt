/*
 * Holds one dashboard record as read from JSON, with nested company, report, preference, share and
 * user data, and earlier versions held as further DashboardRaw records. Most fields default to
 * empty strings or empty lists. The four Boolean flags have no default, so every caller that
 * builds one must supply them.
 */
package com.ralrolix.models.dashboard

import com.squareup.moshi.JsonClass

import com.ralrolix.models.ObjectType
import com.ralrolix.models.ReportingShare
import com.ralrolix.models.report.report.ReportRaw
import com.ralrolix.models.report.report.ReportingPreference
import com.ralrolix.odin.models.CompanyUser

/**
 * Moshi code generation builds the adapter for this class, and the constructor defaults fill in
 * keys that are absent from the JSON.
 */
@JsonClass(generateAdapter = true)
data class DashboardRaw(
    val DashboardID: String = "",
    val OriginDashboardID: String? = "",
    val CompanyUserID : String? = "",
    val CompanyID : String? = "",
    val Title : String? = "",
    val Description : String? = "",
    val FeatureKey : String? = "",
    val DashboardType: ObjectType = ObjectType.Custom,
    val Company : Company? = Company(),
    val DashboardReports: List<DashboardReport>? = listOf(),
    val Versions : List<DashboardRaw>? = listOf(),
    val Reports : List<ReportRaw> = listOf(),
    val DisplayCreatedDate: String? = null,
    val DisplayModifiedDate: String? = null,
    val Favorited : Boolean,
    val Hidden : Boolean,
    val IsMine : Boolean,
    val IsNew : Boolean,
    val ReportingPreferences : List<ReportingPreference>? = listOf(),
    val ReportingShares : List<ReportingShare>? = listOf(),
    val CompanyUser : CompanyUser?
)

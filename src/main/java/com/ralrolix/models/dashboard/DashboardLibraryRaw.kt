package com.ralrolix.models.dashboard

import com.squareup.moshi.JsonClass

import com.ralrolix.models.ObjectType
import com.ralrolix.models.ReportingShare
import com.ralrolix.odin.models.CompanyUser

/**Representation of a dashboard.*/
@JsonClass(generateAdapter = true)
data class DashboardLibraryRaw(
        val CompanyUser: CompanyUser,
        val DashboardID: String,
        val DashboardType: ObjectType = ObjectType.Custom,
        val Favorited: Boolean,
        val Hidden: Boolean,
        val IsMine: Boolean,
        val IsNew: Boolean,
        val Reports: List<DashboardLibraryReportRaw>,
        val ReportingShares: List<ReportingShare>,
        val Title: String
)

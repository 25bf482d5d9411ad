package com.ralrolix.models.dashboard

import com.ralrolix.models.ObjectType
import com.squareup.moshi.JsonClass

// ==================== Dashboard Types ====================

@JsonClass(generateAdapter = true)
data class SaveDashboardBody<T>(
    val DashboardID: T,
    val Title: String,
    val Description: String?,
    val Reports: List<ReportId>,
    val DashboardType: ObjectType = ObjectType.Custom
)

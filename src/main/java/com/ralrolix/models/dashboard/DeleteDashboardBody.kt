package com.ralrolix.models.dashboard

import com.squareup.moshi.JsonClass

// ==================== Delete Dashboard ====================

@JsonClass(generateAdapter = true)
data class DeleteDashboardBody(
    val DashboardID: String
)

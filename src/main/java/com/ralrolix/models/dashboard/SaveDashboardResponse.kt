/*
 * Holds a single required DashboardID string, serialized under that key.
 */
package com.ralrolix.models.dashboard

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SaveDashboardResponse(
    val DashboardID: String
)

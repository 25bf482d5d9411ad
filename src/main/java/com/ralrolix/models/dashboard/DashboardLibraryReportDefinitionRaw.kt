/*
 * Moshi-generated model of a report definition whose visualization is optional and stays null when
 * absent.
 */
package com.ralrolix.models.dashboard

import com.squareup.moshi.JsonClass

import com.ralrolix.models.report.report.Visualization

@JsonClass(generateAdapter = true)
data class DashboardLibraryReportDefinitionRaw(
    val Visualization: Visualization? = null
)

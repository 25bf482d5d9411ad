/*
 * Moshi adapter storing a theme as its integer code; reading a number no theme has makes first
 * throw NoSuchElementException.
 */
package com.ralrolix.models.report.report

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class ReportVisualizationThemeAdapter {
    @FromJson
    fun fromJson(type: Int): ReportVisualizationTheme = ReportVisualizationTheme.values().first { type == it.value }

    @ToJson
    fun toJson(reportVisualizationTheme: ReportVisualizationTheme): Int = reportVisualizationTheme.value
}

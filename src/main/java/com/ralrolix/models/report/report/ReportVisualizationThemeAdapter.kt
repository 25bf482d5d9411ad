package com.ralrolix.models.report.report

import c.i.b.f_2
import c.i.b.x

class ReportVisualizationThemeAdapter {
    /**
     * Unlike fromInt, an unknown integer throws NoSuchElementException from first instead of
     * giving null.
     */
    @f_2
    fun fromJson(type: Int): ReportVisualizationTheme = ReportVisualizationTheme.values().first { type == it.value }

    @x
    fun toJson(reportVisualizationTheme: ReportVisualizationTheme): Int = reportVisualizationTheme.value
}

package com.ralrolix.models.report.report

import c.i.b.f_2
import c.i.b.x

class ReportVisualizationTypeAdapter {
    /**
     * An integer outside 0..8 throws NoSuchElementException from first.
     */
    @f_2
    fun fromJson(type: Int): ReportVisualizationType = ReportVisualizationType.values().first { type == it.value }

    @x
    fun toJson(type: ReportVisualizationType): Int = type.value
}

package com.ralrolix.models.report.report

import c.i.b.f_2
import c.i.b.x

class ReportSummaryCalculationTypeAdapter {

    @x
    fun toJson(source: ReportSummaryCalculationType) = source.value

    @f_2
    fun fromJson(value: Int): ReportSummaryCalculationType {
        // An Int with no matching entry makes first throw NoSuchElementException.
        return ReportSummaryCalculationType.values().first { value == it.value }
    }
}

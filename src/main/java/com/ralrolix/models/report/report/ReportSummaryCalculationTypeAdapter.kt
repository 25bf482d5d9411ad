/*
 * Maps ReportSummaryCalculationType to and from its Int value; an unmatched number makes first()
 * throw NoSuchElementException.
 */
package com.ralrolix.models.report.report

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class ReportSummaryCalculationTypeAdapter {

    @ToJson
    fun toJson(source: ReportSummaryCalculationType) = source.value

    @FromJson
    fun fromJson(value: Int): ReportSummaryCalculationType {
        return ReportSummaryCalculationType.values().first { value == it.value }
    }
}

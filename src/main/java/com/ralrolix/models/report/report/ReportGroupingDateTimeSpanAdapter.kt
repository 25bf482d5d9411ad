/*
 * Moshi converters that map ReportGroupingDateTimeSpan to its integer code and back; unknown codes
 * decode to null rather than failing.
 */
package com.ralrolix.models.report.report

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class ReportGroupingDateTimeSpanAdapter
{
    @FromJson
    fun fromJson(i: Int): ReportGroupingDateTimeSpan? =
        ReportGroupingDateTimeSpan.values().firstOrNull { i == it.value }

    @ToJson
    fun toJson(source: ReportGroupingDateTimeSpan) = source.value
}

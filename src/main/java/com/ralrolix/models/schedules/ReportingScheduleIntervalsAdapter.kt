/*
 * Maps ReportingScheduleIntervals to its integer for Moshi; reading an unknown integer throws
 * NoSuchElementException from first.
 */
package com.ralrolix.models.schedules

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class ReportingScheduleIntervalsAdapter {
    @ToJson
    fun toJson(src: ReportingScheduleIntervals) = src.value

    @FromJson
    fun fromJson(value: Int) = ReportingScheduleIntervals.values().first() { it.value == value }
}

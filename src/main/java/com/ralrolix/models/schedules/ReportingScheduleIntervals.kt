/*
 * Repeat interval for a schedule, with integer codes 1 to 3, the same values as IntervalType.
 */
package com.ralrolix.models.schedules

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class ReportingScheduleIntervals(val value:Int){
    Daily(1),
    Weekly(2),
    Monthly(3)
}

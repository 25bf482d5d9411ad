/*
 * Either a titled section header or a schedule row paired with the user's subscription flag.
 */
package com.ralrolix.reports.scheduled.list

import app.data.mapper.ScheduledReportItem

sealed class ScheduleItemModel {
    data class ScheduleHeaderModel(val title: String) : ScheduleItemModel()

    data class ScheduleDataModel(
        val schedule: ScheduledReportItem,
        val subscribed: Boolean
    ) : ScheduleItemModel()
}

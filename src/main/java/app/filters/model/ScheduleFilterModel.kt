/*
 * Bundles the search text, the selected filter types and the scheduled items that
 * ScheduleItemFilter narrows.
 */
package app.filters.model

import app.data.mapper.ScheduledReportItem

data class ScheduleFilterModel(val title: String, val types: List<ScheduleFilterType>,
                          val items: List<ScheduledReportItem>)

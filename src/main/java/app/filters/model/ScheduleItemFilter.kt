/*
 * Filters scheduled report items by search text and then by each selected schedule type, as an
 * RxJava Function. The types are applied in list order, and each one narrows the result of the one
 * before. Selecting ByMe and Weekly together therefore keeps only the weekly schedules that are
 * mine.
 */
package app.filters.model

import app.data.mapper.ScheduledReportItem
import com.ralrolix.models.schedules.IntervalType
import io.reactivex.functions.Function

class ScheduleItemFilter : Function<ScheduleFilterModel, List<ScheduledReportItem>> {

    override fun apply(model: ScheduleFilterModel): List<ScheduledReportItem> {

        // An item stays if its report list text or its recipients text contains the title,
        // ignoring case.
        var filtered = model.items.filter {
            it.reportListString.contains(model.title, ignoreCase = true) ||
            it.filterableRecipients.contains(model.title, ignoreCase = true)
        }
        // An empty types list returns the title matches unchanged; selecting both ByMe and
        // ByOthers leaves an empty list, and so does selecting two different interval types.
        model.types.forEach {
            filtered = when (it) {
                ScheduleFilterType.All -> filtered
                ScheduleFilterType.ByMe -> filtered.filter(ScheduledReportItem::isMine)
                ScheduleFilterType.ByOthers -> filtered.filter { !it.isMine }
                // daily schedules: day 1 is every day, day 2 is weekdays only
                ScheduleFilterType.DailyEveryday -> filtered.filter {
                    it.intervalType == IntervalType.Daily && it.day == 1
                }
                ScheduleFilterType.DailyWeekdays -> filtered.filter {
                    it.intervalType == IntervalType.Daily && it.day == 2
                }
                ScheduleFilterType.Weekly -> filtered.filter { it.intervalType == IntervalType.Weekly }
                ScheduleFilterType.Monthly -> filtered.filter { it.intervalType == IntervalType.Monthly }
            }
        }
        return filtered
    }
}

/*
 * Holds a schedule's editable fields with defaults: no id, no reports or recipients, a daily
 * interval, zero day and time, an empty message and not paused. Company and creator details stay
 * null unless set.
 */
package app.reporting

import app.dashboard.model.ReportFile
import app.dashboard.model.ReportingRecipient2
import app.functional.None
import app.functional.Option
import com.ralrolix.models.schedules.IntervalType

data class ScheduleForEditing(
    val id: Option<String> = None,
    val scheduledReports: List<ReportFile> = emptyList(),
    val shares: List<ReportingRecipient2> = emptyList(),
    val unsubs: String = "",
    val interval: IntervalType = IntervalType.Daily,
    val day: Int = 0,
    val time: Int = 0,
    val emailMessage: String = "",
    val paused: Boolean = false,
    val companyId: String? = null,
    val createDate: String? = null,
    val createdBy: String? = null
)

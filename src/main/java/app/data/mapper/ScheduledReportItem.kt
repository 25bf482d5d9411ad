/*
 * Holds one scheduled report as an immutable row, and every field has a default, so an empty item
 * can be built. frequencyString is computed from intervalType, day and time only when it is not
 * passed, so a copy() that changes those three keeps the old text.
 */
package app.data.mapper

import app.dashboard.model.describeInterval
import com.ralrolix.models.schedules.IntervalType
import com.ralrolix.models.schedules.ReportingRecipient
import com.ralrolix.models.schedules.ReportingScheduleReport
import com.ralrolix.odin.models.CompanyUser

data class ScheduledReportItem(
    val id: String = "",
    val companyId: String? = "",
    val createdBy: String? = "",
    val paused: Boolean = false,
    val intervalType: IntervalType = IntervalType.Daily,
    val day: Int = 0,
    val time: Int = 0,
    val emailMessage: String = "",
    val reportingScheduleReports: List<ReportingScheduleReport> = listOf(),
    val reportingRecipients: List<ReportingRecipient> = listOf(),
    val filterableRecipients: String = "",
    val companyUser: CompanyUser = CompanyUser(),
    val reportListString: String = "",
    val frequencyString: String? = intervalType.describeInterval(day, time),
    val isMine: Boolean = true
)

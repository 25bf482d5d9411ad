package app.reporting

import app.dashboard.model.ReportingRecipient2
import app.network.reporting.ScheduleApi
import com.ralrolix.models.schedules.ReportingRecipient
import com.ralrolix.models.schedules.ReportingScheduleReport
import com.ralrolix.models.schedules.SchedulePostBody
import io.reactivex.Completable

class ReportScheduler constructor(
    private val client: ScheduleApi
) {
    /**
     * The scheduled reports are mapped one to one, keeping their order. day and time are sent as
     * Day and Time.
     */
    fun createSchedule(params: ScheduleForEditing): Completable = client.createSchedule(
        SchedulePostBody(
            EmailMessage = params.emailMessage,
            Paused = params.paused,
            Interval = params.interval,
            Day = params.day,
            Time = params.time,
            // shares that name no user or role are not sent as recipients
            ReportingRecipients = params.shares.filter { it !is ReportingRecipient2.NoRecipient }.map {
                // A user share sends only its companyUserId. Every other remaining share must be a
                // RoleRecipient, or the cast throws.
                when(it) {
                    is ReportingRecipient2.UserRecipient -> ReportingRecipient(
                        it.companyUserId
                    )
                    else -> ReportingRecipient(
                        RoleID = (it as ReportingRecipient2.RoleRecipient).role
                    )
                }
            },
            ReportingScheduleReports = params.scheduledReports.map { ReportingScheduleReport(
                ReportID = it.reportId,
                FileType = it.fileType,
                PaperSize = it.detail,
                FileContentType = it.contentType
            ) }
        )
    )
}

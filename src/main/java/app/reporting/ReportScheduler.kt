package app.reporting

import com.ralrolix.domain.data.models.RoleShare
import com.ralrolix.domain.data.models.Share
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
     * intervalDay and executeAt.
     */
    fun createSchedule(params: ScheduleForEditing): Completable = client.createSchedule(
        SchedulePostBody(
            emailMessage = params.emailMessage,
            paused = params.paused,
            interval = params.interval,
            intervalDay = params.day,
            executeAt = params.time,
            // shares that name no user or role are not sent as recipients
            recipients = params.shares.filter { it !is Share.NoRecipient }.map {
                // A user share sends only its companyUserId. Every other remaining share must be a
                // RoleShare, or the cast throws.
                when(it) {
                    is Share.UserRecipient -> ReportingRecipient(
                        it.companyUserId
                    )
                    else -> ReportingRecipient(
                        role = (it as RoleShare).role
                    )
                }
            },
            reports = params.scheduledReports.map { ReportingScheduleReport(
                reportId = it.reportId,
                fileType = it.fileType,
                detail = it.detail,
                contentType = it.contentType
            ) }
        )
    )
}

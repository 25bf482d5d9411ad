/*
 * Turns the schedule being edited into a ScheduleRaw and sends it through
 * ScheduleApi.updateSchedule, keyed by scheduleId; the returned Completable only signals
 * completion or failure. Schedule fields are copied across directly, each scheduled report becomes
 * one ReportingScheduleReport, and recipients are converted according to their kind.
 */
package app.reporting

import app.dashboard.model.ReportingRecipient2
import app.network.reporting.ScheduleApi
import com.ralrolix.models.schedules.ReportingRecipient
import com.ralrolix.models.schedules.ReportingScheduleReport
import com.ralrolix.models.schedules.ScheduleRaw
import io.reactivex.Completable

class ReportScheduleCreator(
        private val client: ScheduleApi){

    /**
     * The request body is built when createSchedule is called, not when the Completable is
     * subscribed. Each scheduled report's detail value is sent as PaperSize.
     */
    fun createSchedule(params: UpdateScheduleParams): Completable {
        // scheduleId is passed both as the call's id and as ReportingScheduleID in the body. For
        // recipients, NoRecipient entries are dropped and a UserRecipient carries only
        // CompanyUserID. Any other entry must be a RoleRecipient, because it is cast to one and
        // sent with only RoleID.
        return client.updateSchedule(params.scheduleId,
                ScheduleRaw(
                        ReportingScheduleID = params.scheduleId,
                        CompanyID =  params.scheduleForEditing.companyId,
                        CreatedDate = params.scheduleForEditing.createDate,
                        CreatedBy = params.scheduleForEditing.createdBy,
                        Paused = params.scheduleForEditing.paused,
                        Interval = params.scheduleForEditing.interval,
                        Day = params.scheduleForEditing.day,
                        Time = params.scheduleForEditing.time,
                        EmailMessage = params.scheduleForEditing.emailMessage,
                        ReportingScheduleReports = params.scheduleForEditing
                                .scheduledReports
                                .map { ReportingScheduleReport(
                                           ReportID = it.reportId,
                                           FileContentType = it.contentType,
                                           PaperSize = it.detail,
                                        FileType = it.fileType)
                                },
                        ReportingRecipients = params.scheduleForEditing
                                .shares
                                .filter{ it !is ReportingRecipient2.NoRecipient}
                                .map { when(it) {
                                    is ReportingRecipient2.UserRecipient -> ReportingRecipient(CompanyUserID = it.companyUserId)
                                    else -> ReportingRecipient(RoleID = (it as ReportingRecipient2.RoleRecipient).role)
                                } }
                ))
    }
}

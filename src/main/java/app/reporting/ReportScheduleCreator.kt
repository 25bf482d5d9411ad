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
     * Sends an update for params.scheduleId, rebuilding the whole body from scheduleForEditing.
     */
    fun createSchedule(params: UpdateScheduleParams): Completable {
        // NoRecipient entries are dropped. A user recipient sends only its user id, and anything
        // else must be a RoleRecipient, which sends only its role; any other kind makes the cast
        // throw.
        return client.updateSchedule(params.scheduleId,
                ScheduleRaw(
                        id = params.scheduleId,
                        startsAt =  params.scheduleForEditing.startsAt,
                        endsAt = params.scheduleForEditing.endsAt,
                        timeZoneId = params.scheduleForEditing.timeZoneId,
                        lastExecutedAt = params.scheduleForEditing.lastExecutedAt,
                        frequency = params.scheduleForEditing.frequency,
                        advancedExpression = params.scheduleForEditing.advancedExpression,
                        active = params.scheduleForEditing.active,
                        feature = params.scheduleForEditing.feature,
                        configurations = params.scheduleForEditing
                                .configurations
                                .map { ReportingScheduleReport(
                                           reportId = it.reportId,
                                           contentType = it.contentType,
                                           detail = it.detail,
                                        fileType = it.fileType)
                                },
                        sendTo = params.scheduleForEditing
                                .sendTo
                                .filter{ it !is ReportingRecipient2.NoRecipient}
                                .map { when(it) {
                                    is ReportingRecipient2.UserRecipient -> ReportingRecipient(user = it.companyUserId)
                                    else -> ReportingRecipient(role = (it as ReportingRecipient2.RoleRecipient).role)
                                } }
                ))
    }
}

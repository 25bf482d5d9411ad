package app.reporting

import app.dashboard.model.ReportFile
import app.dashboard.model.fromReportingRecipient
import app.functional.Some
import app.network.reporting.ScheduleApi
import com.ralrolix.models.report.report.ReportVisualizationType
import com.ralrolix.models.schedules.FileContentType
import com.ralrolix.models.schedules.ReportingFileType
import com.ralrolix.models.schedules.ScheduleRaw
import com.ralrolix.models.schedules.ScheduledReportResponse
import com.squareup.moshi.Moshi
import io.reactivex.Single
import javax.inject.Inject

class ScheduleRepository @Inject constructor (
        private val schedulesClient: ScheduleApi,
        private val moshi: Moshi
) {

    fun fetchSchedule(params: String): Single<ScheduleForEditing?> {
        // If parsing yields null or the data is missing, the Single ends with an error and never
        // emits null.
        return schedulesClient.getSchedule(scheduleId = params).map { moshi.adapter(ScheduledReportResponse::class.java).fromJson(it)?.data }
                .map { ScheduleMapper.mapSchedule(it!!) }
    }


    /**
     * Turns a raw schedule into its editable form and fills in defaults for fields that are
     * missing.
     */
    object ScheduleMapper {

        fun mapSchedule(schedule: ScheduleRaw): ScheduleForEditing =
                ScheduleForEditing(
                        Some(schedule.reportingScheduleID),
                        schedule.reportingScheduleReports.map { sReport ->
                            val r = schedule.reports.firstOrNull { it.reportID == sReport.reportID }
                            ReportFile(
                                    reportId = sReport.reportID,
                                    title = r?.title ?: "",
                                    type = r?.definition?.visualization?.type ?: ReportVisualizationType.None,
                                    reportingFileType =  sReport.fileType ?: ReportingFileType.Excel,
                                    fileContentType = sReport.fileContentType ?: FileContentType.Summary,
                                    paperSize = sReport.paperSize)
                        },
                        schedule.reportingRecipients.map { fromReportingRecipient(it) },
                        schedule.reportingRecipients.filter { !it.isSubscribed }.joinToString("\n") { it.companyUser?.displayName ?: "" },
                        schedule.interval,
                        schedule.day,
                        schedule.time,
                        schedule.emailMessage,
                        schedule.paused,
                        schedule.companyID,
                        schedule.createdDate,
                        schedule.createdBy
                )
    }


}

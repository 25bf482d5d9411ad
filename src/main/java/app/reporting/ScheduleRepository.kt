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
        return schedulesClient.getSchedule(scheduleId = params).map { moshi.adapter(ScheduledReportResponse::class.java).fromJson(it)?.Data }
                .map { ScheduleMapper.mapSchedule(it!!) }
    }


    /**
     * Turns a raw schedule into its editable form and fills in defaults for fields that are
     * missing.
     */
    object ScheduleMapper {

        fun mapSchedule(schedule: ScheduleRaw): ScheduleForEditing =
                ScheduleForEditing(
                        Some(schedule.ReportingScheduleID),
                        schedule.ReportingScheduleReports.map { sReport ->
                            val r = schedule.Reports.firstOrNull { it.ReportID == sReport.ReportID }
                            ReportFile(
                                    reportId = sReport.ReportID,
                                    title = r?.Title ?: "",
                                    type = r?.Definition?.Visualization?.Type ?: ReportVisualizationType.None,
                                    reportingFileType =  sReport.FileType ?: ReportingFileType.Excel,
                                    fileContentType = sReport.FileContentType ?: FileContentType.Summary,
                                    paperSize = sReport.PaperSize)
                        },
                        schedule.ReportingRecipients.map { fromReportingRecipient(it) },
                        schedule.ReportingRecipients.filter { !it.IsSubscribed }.joinToString("\n") { it.CompanyUser?.DisplayName ?: "" },
                        schedule.Interval,
                        schedule.Day,
                        schedule.Time,
                        schedule.EmailMessage,
                        schedule.Paused,
                        schedule.CompanyID,
                        schedule.CreatedDate,
                        schedule.CreatedBy
                )
    }


}

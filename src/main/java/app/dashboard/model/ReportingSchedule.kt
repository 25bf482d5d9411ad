/*
 * Holds a reporting schedule in app form and builds it from the raw ScheduleRaw model. fromRaw
 * copies the raw fields one to one. The exception is the recipient list: each raw recipient goes
 * through fromReportingRecipient to fill the ReportingRecipient2 list. toString is overridden to
 * print every property, display fields included.
 */
package app.dashboard.model

import com.ralrolix.models.schedules.IntervalType
import com.ralrolix.models.schedules.ReportingScheduleReport
import com.ralrolix.models.schedules.ScheduleRaw

/**
 * modifiedDate and interval have no default, so every caller must pass them.
 */
data class ReportingSchedule(
    val id: String = "",
    val companyId: String? = "",
    val createdDate: String? = "",
    val modifiedDate: String?,
    val deletedDate: String? = "",
    val createdBy: String? = "",
    val paused: Boolean = false,
    val interval: IntervalType,
    val day: Int = 0,
    val time: Int = 0,
    val emailMessage: String = "",
    val reportingScheduleReports: List<ReportingScheduleReport> = listOf(),
    val reportingRecipients: List<ReportingRecipient2> = listOf(),
    val reports: List<Any>? = listOf(),
    val displayTime: Any? = Any(),
    val displayDay: Int = 0,
    val displayCreatedDate: String? = "",
    val displayModifiedDate: String? = "",
    val isMine: Boolean = true
) {

    companion object {
        /**
         * The display fields are not set here and keep their defaults: 0, an empty string, or a
         * new Any() for displayTime. copy can fill them in afterward.
         */
        fun fromRaw(raw: ScheduleRaw): ReportingSchedule {
            return ReportingSchedule(
                id = raw.ReportingScheduleID,
                companyId = raw.CompanyID,
                createdDate = raw.CreatedDate,
                modifiedDate = raw.ModifiedDate,
                deletedDate = raw.DeletedDate,
                createdBy = raw.CreatedBy,
                paused = raw.Paused,
                interval = raw.Interval,
                day = raw.Day,
                time = raw.Time,
                emailMessage = raw.EmailMessage,
                reportingScheduleReports = raw.ReportingScheduleReports,
                reportingRecipients = raw.ReportingRecipients.map {
                    // map keeps the size and order of the raw recipient list.
                    fromReportingRecipient(it)
                },
                reports = raw.Reports,
                isMine = raw.IsMine
            )
        }
    }

    /**
     * Prints the fields in declaration order. Recipients print through their own toString, so a
     * UserRecipient appears as its displayName.
     */
    override fun toString(): String {
        return "ReportingSchedule(id=$id, companyId=$companyId," +
                " createdDate=$createdDate, modifiedDate=$modifiedDate," +
                " deletedDate=$deletedDate, createdBy=$createdBy," +
                " paused=$paused, interval=$interval, day=$day, time=$time," +
                " emailMessage=$emailMessage," +
                " reportingScheduleReports=$reportingScheduleReports," +
                " reportingRecipients=$reportingRecipients, reports=$reports," +
                " displayTime=$displayTime, displayDay=$displayDay," +
                " displayCreatedDate=$displayCreatedDate, " +
                "displayModifiedDate=$displayModifiedDate, isMine=$isMine)"
    }
}

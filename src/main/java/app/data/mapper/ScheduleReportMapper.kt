/*
 * Turns a scheduled-reports response body into flat ScheduledReportItem rows. After fetchResponse
 * succeeds, each raw schedule's fields are copied across unchanged, and two strings are derived
 * from its recipients and its reports.
 */
package app.data.mapper

import app.filters.model.ParseError
import app.functional.Either
import app.functional.right
import com.ralrolix.models.schedules.ScheduleRaw
import com.ralrolix.models.schedules.ScheduledReportsResponse
import com.squareup.moshi.Moshi
import okio.BufferedSource

class ScheduleReportMapper(
    moshi: Moshi
) : ResponseFetcher<ScheduledReportsResponse, List<ScheduleRaw>, List<ScheduledReportItem>>(moshi) {

    override fun apply(raw: BufferedSource): Either<ParseError, List<ScheduledReportItem>> {
        return fetchResponse(ScheduledReportsResponse::class.java, raw)
            .flatMap {
                it.map {
                    val raw = it
                    with(it) {
                        // filterableRecipients holds one space-separated token per recipient, so a
                        // named user plus a recipient with role 7 and no user gives the name, a
                        // space, then 7. A user with no display name, or a missing role, adds an
                        // empty token. reportListString joins report titles with newlines.
                        // companyUser and frequencyString keep their defaults.
                        ScheduledReportItem(
                            id = ReportingScheduleID,
                            companyId = CompanyID,
                            createdBy = CreatedBy,
                            paused = Paused,
                            intervalType = Interval,
                            day = Day,
                            time = Time,
                            emailMessage = EmailMessage,
                            reportingScheduleReports = ReportingScheduleReports,
                            reportingRecipients = ReportingRecipients,
                            // Recipients without a company user are listed by their role
                            filterableRecipients = ReportingRecipients.map { if (it.CompanyUser == null) it.RoleID?.toString() ?: "" else it.CompanyUser?.DisplayName ?: "" }.joinToString(separator = " ", transform = { it }),
                            reportListString = raw.Reports.map { it.Title }.joinToString(separator = "\n", transform = { it }),
                            isMine = IsMine
                        )
                    }
                }.right()
            }
    }
}

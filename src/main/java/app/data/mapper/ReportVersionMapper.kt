/*
 * Parses a report-version response body into one display row per raw version entry. apply hands
 * the stream to the inherited fetchResponse; on success each raw entry is copied into a
 * ReportVersionItemViewModel, with the numeric status turned into text and the creation timestamp
 * rewritten by formatCreated.
 */
package app.data.mapper

import app.filters.model.ParseError
import app.functional.Either
import app.functional.right
import com.ralrolix.models.report.ReportVersionRaw
import com.ralrolix.models.report.ReportVersionResponse
import com.squareup.moshi.Moshi
import okio.BufferedSource
import java.text.SimpleDateFormat
import java.util.Locale

class ReportVersionMapper(
    moshi: Moshi
) : ResponseFetcher<ReportVersionResponse, List<ReportVersionRaw>, List<ReportVersionItemViewModel>>(moshi) {
    /**
     * Reads a timestamp with no zone or fraction and returns the date, a newline, then a 12-hour
     * time, so a 14:05:00 value ends in 2:05 PM under an English locale. Text that
     * SimpleDateFormat cannot parse throws ParseException, which is not caught here.
     */
    private fun formatCreated(createdDate: String): String {
        val isoDateFormatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
        val dateFormatter = SimpleDateFormat("MM/dd/yyy", Locale.getDefault())
        val timeFormatter = SimpleDateFormat("h:mm a", Locale.getDefault())
        val parsedDate = isoDateFormatter.parse(createdDate)
        return "${dateFormatter.format(parsedDate)}\n${timeFormatter.format(parsedDate)}"
    }

    override fun apply(raw: BufferedSource): Either<ParseError, List<ReportVersionItemViewModel>> {
        return fetchResponse(ReportVersionResponse::class.java, raw)
            .flatMap {
                it.map {
                    val reportVersion = it
                    with(it) {
                        // When companyUser is null, both name and companyUserId become empty strings.
                        ReportVersionItemViewModel(
                            name = reportVersion.CompanyUser?.DisplayName ?: "",
                            createdDate = formatCreated(CreatedDate),
                            newStatusID = NewStatusID.toString(),
                            companyUserId = reportVersion.CompanyUser?.CompanyUserID ?: ""
                        )
                    }
                }.right()
            }
    }
}

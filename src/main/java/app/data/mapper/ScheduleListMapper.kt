/*
 * Turns a scheduled-reports response body into ReportingSchedule models. apply passes the stream
 * to the inherited fetchResponse; on success it converts each raw schedule with
 * ReportingSchedule.fromRaw, keeping list order, and returns the list as the right value.
 */
package app.data.mapper

import app.dashboard.model.ReportingSchedule
import app.filters.model.ParseError
import app.functional.Either
import app.functional.right
import com.ralrolix.models.schedules.ScheduleRaw
import com.ralrolix.models.schedules.ScheduledReportsResponse
import com.squareup.moshi.Moshi
import okio.BufferedSource

class ScheduleListMapper(
    moshi: Moshi
) : ResponseFetcher<ScheduledReportsResponse, List<ScheduleRaw>, List<ReportingSchedule>>(moshi) {

    override fun apply(raw: BufferedSource): Either<ParseError, List<ReportingSchedule>> {
        return fetchResponse(ScheduledReportsResponse::class.java, raw).flatMap {
            it.map {
                ReportingSchedule.fromRaw(it)
            }.right()
        }
    }
}

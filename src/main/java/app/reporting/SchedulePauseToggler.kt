package app.reporting

import app.network.reporting.ScheduleApi
import com.ralrolix.models.schedules.ScheduleRaw
import com.ralrolix.models.schedules.ScheduledReportResponse
import com.squareup.moshi.Moshi
import io.reactivex.Completable
import io.reactivex.functions.Function

/**
 * Fetches the schedule, flips its paused flag and sends the whole schedule back. A null parse
 * result or missing data fails the stream, because RxJava 2 rejects null from map.
 */
class SchedulePauseToggler(
        private val schedulesClient: ScheduleApi,
        private val moshi: Moshi
) {
    fun toggleSchedulePause(params: String): Completable {
        return schedulesClient.getSchedule(params)
                .map {
                    moshi.adapter(ScheduledReportResponse::class.java)
                            .fromJson(it)?.Data
                }
                .map(PauseToggleMapper)
                .flatMapCompletable { schedulesClient.updateSchedule(it.reportingScheduleID, it) }
    }
    /**
     * copy keeps every other field, so the update only changes paused.
     */
    private object PauseToggleMapper : Function<ScheduleRaw,ScheduleRaw> {
        override fun apply(t: ScheduleRaw) = t.copy(paused = !t.Paused)
    }

}

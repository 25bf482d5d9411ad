/*
 * Passes a send-schedule body to the ScheduleApi sendNow call and returns its Completable
 * unchanged.
 */
package app.reporting

import app.network.reporting.ScheduleApi
import com.ralrolix.models.schedules.SendScheduleBody
import io.reactivex.Completable

class ScheduleSender(
    private val client: ScheduleApi
) {
    fun buildObservable(params: SendScheduleBody): Completable =
        client.sendNow(params)
}

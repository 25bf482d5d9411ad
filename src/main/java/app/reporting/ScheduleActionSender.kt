/*
 * Passes schedule actions to the ScheduleApi subscribe call and returns its Completable without
 * adding handling.
 */
package app.reporting

import app.network.reporting.ScheduleApi
import com.ralrolix.models.schedules.ScheduleActions
import io.reactivex.Completable

class ScheduleActionSender(
    private val client: ScheduleApi
) {
    fun buildObservable(params: ScheduleActions): Completable =
        client.subscribe(params)

}

/*
 * Passes a schedule deletion body straight to the schedule API and returns its Completable with no
 * mapping or caching.
 */
package app.reporting

import app.network.reporting.ScheduleApi
import com.ralrolix.models.schedules.DeleteScheduleBody
import io.reactivex.Completable
import javax.inject.Inject

class DeleteScheduleUseCase @Inject constructor (
        private val client: ScheduleApi
) {

    fun deleteSchedule(params: DeleteScheduleBody): Completable = client.deleteSchedule(deleteScheduleBody = params)

}

/*
 * Declares the Retrofit interface for reporting schedules. The list call and the single-schedule
 * call return a raw BufferedSource for the caller to parse, while send-now, delete, subscribe,
 * create and update return a Completable with no body.
 */
package app.network.reporting

import com.ralrolix.models.schedules.DeleteScheduleBody
import com.ralrolix.models.schedules.ScheduleActions
import com.ralrolix.models.schedules.SchedulePostBody
import com.ralrolix.models.schedules.ScheduleRaw
import com.ralrolix.models.schedules.SendScheduleBody
import io.reactivex.Completable
import io.reactivex.Single
import okio.BufferedSource
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface ScheduleApi {

    @GET("api/v3/reportingschedules")
    fun getSchedules(): Single<BufferedSource>

    @POST("api/v3/reportingschedules/sendnow")
    fun sendNow(@Body sendScheduleBody: SendScheduleBody): Completable

    @GET("api/v3/reportingschedules/{scheduleId}")
    fun getSchedule(@Path("scheduleId") scheduleId: String): Single<BufferedSource>

    /**
     * Deletion is a POST carrying a DeleteScheduleBody rather than an HTTP DELETE.
     */
    @POST("api/v3/reportingschedules/delete")
    fun deleteSchedule(@Body deleteScheduleBody: DeleteScheduleBody): Completable

    @POST("api/v3/reportingschedules/subscribe")
    fun subscribe(@Body scheduleActions: ScheduleActions): Completable

    @POST("api/v3/reportingschedules")
    fun createSchedule(@Body schedulePostBody: SchedulePostBody): Completable

    /**
     * Update sends a full ScheduleRaw keyed by the path id, while create posts a SchedulePostBody
     * to the collection path.
     */
    @PUT("api/v3/reportingschedules/{scheduleId}")
    fun updateSchedule(@Path("scheduleId") scheduleId: String, @Body scheduleRaw: ScheduleRaw): Completable
}

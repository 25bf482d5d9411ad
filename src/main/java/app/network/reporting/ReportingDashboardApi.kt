package app.network.reporting

import com.ralrolix.models.CopyToLocationPostBody
import com.ralrolix.models.SharePostBody
import com.ralrolix.models.dashboard.DeleteDashboardBody
import com.ralrolix.models.dashboard.SaveDashboardBody
import com.ralrolix.models.dashboard.SaveDashboardResponseRaw
import com.ralrolix.models.report.ReportActions
import io.reactivex.Single
import okio.BufferedSource
import io.reactivex.Completable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface ReportingDashboardApi {

    /**
     * Paths without a leading slash resolve relative to the base URL's path.
     */
    @GET("api/v3/reportingdashboards/{dashboardId}")
    fun getDashboard(@Path("dashboardId") dashboardId: String): Single<BufferedSource>

    @POST("api/v3/reportingdashboards")
    fun saveDashboard(@Body body: SaveDashboardBody<String>): Single<SaveDashboardResponseRaw>

    @GET("api/v3/reportingdashboards")
    fun getDashboards(): Single<BufferedSource>

    /**
     * Deletion is a POST with a body rather than an HTTP DELETE.
     */
    @POST("api/v3/reportingdashboards/delete")
    fun deleteDashboard(@Body body: DeleteDashboardBody): Completable

    /**
     * Uses the same body and response types as saveDashboard, with the target id in the path.
     */
    @PUT("api/v3/reportingdashboards/{dashboardId}")
    fun updateDashboard(@Path("dashboardId") dashboardId: String, @Body body: SaveDashboardBody<String>): Single<SaveDashboardResponseRaw>

    /**
     * Completable calls report only success or failure; any response body is not read.
     */
    @POST("api/v3/reportingdashboards/share")
    fun share(@Body body: SharePostBody): Completable

    @POST("api/v3/reportingdashboards/{dashboardId}/copytolocation")
    fun copyToLocation(@Path("dashboardId") dashboardId: String, @Body body: CopyToLocationPostBody): Completable

    /**
     * Favorite state is sent as a ReportActions body.
     */
    @POST("api/v3/reportingdashboards/favorite")
    fun setFavorite(@Body body: ReportActions): Completable
}

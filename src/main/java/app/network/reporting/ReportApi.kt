/*
 * Declares the Retrofit interface for report endpoints under api/v3: listing, reading, creating,
 * updating, saving and executing reports, plus status history and the report entity catalog with
 * its column filter options and hierarchy. Calls that need a result return an RxJava Single. The
 * action calls (favorite, delete, share, copy to location) return a Completable that signals only
 * success or failure. Path segments come from @Path arguments and extra options come from @Query
 * arguments.
 */
package app.network.reporting

import com.ralrolix.models.CopyToLocationPostBody
import com.ralrolix.models.SharePostBody
import com.ralrolix.models.report.CreateReportBody
import com.ralrolix.models.report.DeleteReportBody
import com.ralrolix.models.report.ReportActions
import com.ralrolix.models.report.report.ReportDefinition
import com.ralrolix.models.report.report.SaveReportResponseRaw
import com.ralrolix.models.report.report.UpdateReportBody
import io.reactivex.Completable
import io.reactivex.Single
import okio.BufferedSource
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Report endpoints. Reads return the raw BufferedSource that the caller parses. Only createReport is
 * decoded into a typed model.
 */
interface ReportApi {

    @GET("api/v3/reports")
    fun getReports(): Single<BufferedSource>

    /**
     * PUT replaces the report at this id, whereas saveReport posts the same UpdateReportBody type
     * to that id's /save sub-path.
     */
    @PUT("api/v3/reports/{reportId}")
    fun updateReport(@Path("reportId") reportID: String, @Body update: UpdateReportBody): Single<BufferedSource>

    @POST("api/v3/reports")
    fun createReport(@Body create: CreateReportBody): Single<SaveReportResponseRaw>

    @POST("api/v3/reports/{reportId}/save")
    fun saveReport(@Path("reportId") reportID: String, @Body update: UpdateReportBody): Single<BufferedSource>

    @GET("api/v3/reports/{reportId}")
    fun getReport(@Path("reportId") reportID: String): Single<BufferedSource>

    @POST("api/v3/reports/favorite")
    fun favoriteReport(@Body favoriteBody: ReportActions): Completable

    @POST("api/v3/reports/delete")
    fun deleteReport(@Body deleteReportBody: DeleteReportBody): Completable

    @POST("api/v3/reports/share")
    fun shareReport(@Body shareReportBody: SharePostBody): Completable

    @POST("api/v3/reports/{reportId}/copytolocation")
    fun copyToLocation(@Path("reportId") reportID: String, @Body copyPostBody: CopyToLocationPostBody): Completable

    @GET("api/v3/statushistories/{reportId}")
    fun getStatusHistory(@Path("reportId") reportId: String): Single<BufferedSource>

    /**
     * Retrofit leaves out a query parameter whose value is null, so by default only
     * onlyChart=false is appended. overrideCompanyUserID and includeReportPeriod appear only when
     * a caller passes them.
     */
    @POST("api/v3/reports/execute")
    fun execute(@Body definition: ReportDefinition,
                @Query("overrideCompanyUserID") overrideCompanyUserId: String? = null,
                @Query("onlyChart") onlyChart: Boolean = false,
                @Query("includeReportPeriod") includeReportPeriod: Boolean? = null): Single<BufferedSource>

    @GET("api/v3/reportentities")
    fun getReportEntities(): Single<BufferedSource>

    @GET("api/v3/reportentities/{entity}")
    fun getReportEntity(@Path("entity") entity: String): Single<BufferedSource>

    @GET("api/v3/reportentities/{entity}/columns/view-filteroptions")
    fun getColumnFilterOptions(@Path("entity") entity: String, @Query("column") column: String, @Query("locationList") locationList: String): Single<BufferedSource>

    /**
     * hierarchyLevel is nullable, so passing a null level drops it from the query and requests the
     * hierarchy without a level.
     */
    @GET("api/v3/reportentities/{entity}/hierarchy")
    fun getReportHierarchy(@Path("entity") entity: String, @Query("column") column: String, @Query("locationList") locationList: String, @Query("hierarchyLevel") level: String?): Single<BufferedSource>
}

/*
 * Declares Retrofit calls for the user's reporting configuration, copy locations, company users,
 * login history and admin notifications; lists come back as raw body streams to parse later.
 */
package app.network.reporting

import com.ralrolix.models.UserHistoryPostBody
import com.ralrolix.models.UserHistoryResponseRaw
import io.reactivex.Single
import okio.BufferedSource
import io.reactivex.Completable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface ReportingUserApi {

    @GET("api/v3/reporting/companyuser-config")
    fun getCompanyUserConfig(): Single<BufferedSource>

    /**
     * Both copy-location calls use one endpoint and differ only in the fixed copyAs query value.
     */
    @GET("api/v3/accounts/view-reportingcopylocations?copyAs=My")
    fun getMyCopyLocations(): Single<BufferedSource>

    @GET("api/v3/accounts/view-reportingcopylocations?copyAs=Company")
    fun getCompanyCopyLocations(): Single<BufferedSource>

    @POST("api/v3/user/set-login-history")
    fun setLoginHistory(@Body body: UserHistoryPostBody): Single<UserHistoryResponseRaw>

    @GET("api/v3/reports/notify-admins-to-enable")
    fun notifyAdminsToEnable(): Completable

    @GET("api/v3/reporting/view-companyusers")
    fun getCompanyUsers(): Single<BufferedSource>

    /**
     * Unlike the other calls here, this path sits outside api/v3.
     */
    @GET("api/MobileCompanyUserAuthentication/AcceptTerms")
    fun acceptTerms(): Completable
}

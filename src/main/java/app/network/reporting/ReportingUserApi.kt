package app.network.reporting

import com.ralrolix.models.UserHistoryPostBody
import com.ralrolix.models.UserHistoryResponseRaw
import e.a.t
import io.reactivex.Completable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface ReportingUserApi {

    @GET("api/v3/reporting/companyuser-config")
    fun getCompanyUserConfig(): t<i.e_2>

    /**
     * The copyAs query is fixed in the path, and it is the only difference from
     * getCompanyCopyLocations.
     */
    @GET("api/v3/accounts/view-reportingcopylocations?copyAs=My")
    fun getMyCopyLocations(): t<i.e_2>

    @GET("api/v3/accounts/view-reportingcopylocations?copyAs=Company")
    fun getCompanyCopyLocations(): t<i.e_2>

    @POST("api/v3/user/set-login-history")
    fun setLoginHistory(@Body body: UserHistoryPostBody): t<UserHistoryResponseRaw>

    /**
     * This GET returns Completable, so only the call's outcome matters.
     */
    @GET("api/v3/reports/notify-admins-to-enable")
    fun notifyAdminsToEnable(): Completable

    @GET("api/v3/reporting/view-companyusers")
    fun getCompanyUsers(): t<i.e_2>

    /**
     * Unlike the other calls, this path is outside api/v3.
     */
    @GET("api/MobileCompanyUserAuthentication/AcceptTerms")
    fun acceptTerms(): Completable
}

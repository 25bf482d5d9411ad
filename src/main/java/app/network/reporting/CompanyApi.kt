/*
 * Declares a Retrofit call that returns an account's companies as an unparsed body stream.
 */
package app.network.reporting

import io.reactivex.Single
import okio.BufferedSource
import retrofit2.http.GET
import retrofit2.http.Path

interface CompanyApi {

    @GET("/api/v3/accounts/{accountId}/companies")
    fun getCompanies(@Path("accountId") accountId: String): Single<BufferedSource>
}

package app.reporting

import app.network.reporting.ReportingUserApi
import c.a.auth.ApiClient
import io.reactivex.Completable
import okhttp3.OkHttpClient

/**
 * Builds a [ReportingUserApi] whose HTTP client sends the location header for [params]
 * and runs its request.
 */
class ReportsApiFactory {
    fun createClient(params : String): Completable {
        return with(ApiClient) {
            val builder = getService().newBuilder()
            // newBuilder() leaves the shared OkHttpClient untouched. The cast throws
            // ClassCastException if callFactory() is not an OkHttpClient.
            val debugClientBuilder = (getService().callFactory() as OkHttpClient).newBuilder()
            debugClientBuilder.addInterceptor(LocationHeaderInterceptor(params))
            builder.client(debugClientBuilder.build())

            builder.build()
        }.create(ReportingUserApi::class.java).notifyAdminsToEnable()
    }
}

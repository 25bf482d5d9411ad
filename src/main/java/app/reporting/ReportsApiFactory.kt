package app.reporting

import app.network.reporting.ReportingUserApi
import c.a.auth.ApiClient
import e.a.b_2
import okhttp3.OkHttpClient

/**
 * Builds a [ReportingUserApi] whose HTTP client sends the location header for [params]
 * and runs its request.
 */
class ReportsApiFactory {
    fun createClient(params : String): b_2 {
        return with(ApiClient.instance) {
            val builder = service.g()
            // newBuilder() leaves the shared OkHttpClient untouched. The cast throws
            // ClassCastException if service.c() is not an OkHttpClient.
            val debugClientBuilder = (service.c() as OkHttpClient).newBuilder()
            debugClientBuilder.a(LocationHeaderInterceptor(params))
            builder.f(debugClientBuilder.c())

            builder.d()
        }.d(ReportingUserApi::class.java).execute()
    }
}

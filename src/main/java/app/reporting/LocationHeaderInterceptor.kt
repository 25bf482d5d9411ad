/*
 * Copies each outgoing OkHttp request, adds the location id given at construction as a header, and
 * proceeds with the copy.
 */
package app.reporting

import okhttp3.Interceptor
import okhttp3.Response

class LocationHeaderInterceptor constructor(private val locationId: String): Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val requestBuilder = request.newBuilder()
        requestBuilder.method(request.method(), request.body())

        // header() replaces, not appends, an existing value.
        requestBuilder.header("x_ralrolix_ulocationid", locationId)

        val response = chain.proceed(requestBuilder.build())
        return response
    }
}

/*
 * Strips the x_ralrolix_ulocationid header from each request passing through the OkHttp chain,
 * leaving the method and body unchanged.
 */
package com.ralrolix.gleipnir.location

import okhttp3.Interceptor
import okhttp3.Response

class LocationIdInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val builder = originalRequest.newBuilder()
        builder.method(originalRequest.method(), originalRequest.body())
        builder.removeHeader("x_ralrolix_ulocationid")
        return chain.proceed(builder.build())
    }
}

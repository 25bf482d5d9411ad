package c.a.auth.interceptor

import c.a.auth.HeaderSupplier
import c.a.auth.TokenManager
import okhttp3.Interceptor
import okhttp3.Response

/**
 * TokenInterceptor is meant to intercept any calls for the purpose of authentication.
 * Outside of that the token will be automatically appended to the calls.
 */
class TokenInterceptor(
    private val tokenManager: TokenManager,
    private val headerSupplier: HeaderSupplier?
) :
    Interceptor {

    // default headers will always be constant for now.
    private val defaultHeaders: List<Pair<String, String>> = listOf(Pair("Accept", "application/json"))
    /**
     * The access token is read for every request, so tokens that are saved or cleared take effect
     * on the next call.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()

        // Request customization: add request headers
        val requestBuilder = original.newBuilder()
        requestBuilder.method(original.method(), original.body())

        // Supplied headers come after the defaults, so a supplied Accept overrides the default
        // one. Any supplied Authorization is overwritten below.
        val headers = headerSupplier?.let { defaultHeaders + it.getHeaders() } ?: defaultHeaders
        for (header in headers) {
            requestBuilder.header(header.first, header.second)
        }

        // Unlike the value in the set headers, this piece can get updated or cleared,
        // so we need to do a look up when the request goes out.
        requestBuilder.header("Authorization", "Bearer " + tokenManager.getAccessToken())

        val request = requestBuilder.build()
        return chain.proceed(request)
    }
}

package c.a.auth.interceptor

import okhttp3.Credentials
import okhttp3.Interceptor
import okhttp3.Response

/**
 * ApiKeyInterceptor adds the client credentials as basic authorization
 * to the calls of the authentication client.
 */
class ApiKeyInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        val builder = original.newBuilder()
        // header() replaces any existing Accept or Authorization value. Only authClient uses this,
        // so token calls send basic credentials rather than a bearer token.
        builder.header("Accept", "application/json")
        builder.header(
                "Authorization",
                Credentials.basic("YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET")
        )
        // Method and body are passed through unchanged.
        builder.method(original.method(), original.body())
        val request = builder.build()
        return chain.proceed(request)
    }
}

/*
 * Holds one shared Retrofit setup. configure stores the base URL and HTTP client, then builds the
 * main service, whose calls carry a bearer token and go through token refresh on a 401. authClient
 * reuses the stored client with only client credentials added. configure must run before
 * authClient or getService is read, since both use lateinit fields.
 */
package c.a.auth

import c.a.auth.interceptor.ApiKeyInterceptor
import c.a.auth.interceptor.TokenAuthenticator
import c.a.auth.interceptor.TokenInterceptor
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import retrofit2.CallAdapter
import retrofit2.Converter
import retrofit2.Retrofit

/**
 * ApiClient for providing an already configured retrofit client.
 */
object ApiClient {
    private lateinit var okHttpClient: OkHttpClient
    private lateinit var service: Retrofit
    private lateinit var baseUrl: HttpUrl

    /**
     * Built once, on first access, from what configure last stored, so later configure calls do
     * not rebuild it.
     */
    val authClient: AuthClient by lazy {
        Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(
                        okHttpClient.newBuilder()
                                .addInterceptor(ApiKeyInterceptor())
                                .build()
                )
                .build()
                .create(AuthClient::class.java)
    }

    fun configure(tokenManager: TokenManager,
                  refresher: TokenRefresher,
                  headerSupplier: HeaderSupplier?,
                  okHttpClient: OkHttpClient.Builder,
                  converters: List<Converter.Factory?>,
                  adapters: List<CallAdapter.Factory?>,
                  baseUrl: HttpUrl
    ): Retrofit {
        this.baseUrl = baseUrl
        // Built before the token interceptor and authenticator are added, so authClient neither
        // sends the bearer token nor retries through the authenticator.
        this.okHttpClient = okHttpClient.build()
        val builder = Retrofit.Builder().baseUrl(baseUrl)
        // These change the caller's builder itself, so it keeps both additions afterwards.
        okHttpClient.addInterceptor(TokenInterceptor(tokenManager, headerSupplier))
        okHttpClient.authenticator(TokenAuthenticator(tokenManager, refresher))
        builder.client(okHttpClient.build())
        for (factory in converters) {
            builder.addConverterFactory(factory)
        }
        for (factory in adapters) {
            builder.addCallAdapterFactory(factory)
        }
        service = builder.build()
        return service
    }

    fun getService(): Retrofit {
        return service
    }
}

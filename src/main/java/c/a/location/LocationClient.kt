/*
 * Builds a location service from an authenticated Retrofit by adding LocationIdInterceptor to its
 * OkHttp client, and keeps a device id. configure must run before locationService or getDeviceId
 * is used.
 */
package c.a.location

import com.ralrolix.gleipnir.location.LocationIdInterceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit

object LocationClient {
    private lateinit var authService: Retrofit
    private lateinit var deviceId: String

    internal val locationService: Retrofit by lazy {
        // Needs a Retrofit built on an OkHttpClient, or this cast fails.
        val client = authService.callFactory() as OkHttpClient

        authService.newBuilder()
            .apply {
                client(
                    client.newBuilder()
                        .addInterceptor(LocationIdInterceptor())
                        .build()
                )
            }
            .build()
    }

    fun getDeviceId(): String {
        return deviceId
    }

    fun configure(retrofit: Retrofit, deviceId: String) {
        authService = retrofit
        this.deviceId = deviceId
    }

}

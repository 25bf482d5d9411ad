package com.ralrolix.gleipnir.login

import android.os.Build
import android.util.Base64
import c.a.auth.ApiClient
import c.a.location.LocationClient
import com.ralrolix.fenrir.models.AccessTokenResponse
import com.squareup.moshi.Moshi
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import timber.log.Timber

/**
 * Data for a login request it handles base model generation for making call.
 *
 * @property username to log into Fenrir
 * @property password to log into Fenrir
 */
class LoginRequest(private val username: String, private val password: String) {

    /**
     * Capitalizes the first character of the string sent in.
     *
     * @return the same string with its first character capitalized, or an empty string.
     */
    private fun capitalizeFirst(s: String?): String {
        return if (s != null && s.isNotEmpty()) {
            val firstChar = s[0]
            if (!Character.isUpperCase(firstChar)) {
                val capitalizedFirst = Character.toUpperCase(firstChar)
                return "$capitalizedFirst${s.substring(1)}"
            }
            s
        } else ""
    }

    /**
     * Gets device name
     *
     * @return name of the device
     */
    private fun getDeviceName(): String {
        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL

        return if (model.toLowerCase().startsWith(manufacturer.toLowerCase())) {
            capitalizeFirst(model)
        } else {
            capitalizeFirst(manufacturer) + " " + model
        }
    }

    /**
     * Builds a hash map request for using it on building out the login request
     * to pass into the server.
     *
     * @return the hashmap request data
     */
    private fun buildRequestParams(): Map<String, String> {
        val requestBody = HashMap<String, String>()

        // Get device name
        val deviceName = try { getDeviceName() } catch (e: Exception) { Timber.d(e); "" }

        // Build base64 scope from device name and device id
        val scope = "$deviceName|${LocationClient.getDeviceId()}"
        val base64Scope = Base64.encode(scope.toByteArray(), Base64.DEFAULT)

        // Convert to map
        requestBody["scope"] = String(base64Scope)
        requestBody["grant_type"] = "password"
        requestBody["username"] = username
        requestBody["password"] = password
        return requestBody
    }

    /**
     * Attempts to login to Fenrir with the provided request.
     *
     * @on_success sends the [AccessTokenResponse] to the caller
     * @on_failure sends the error call to the caller
     */
    fun login(
        success: (accessToken: AccessTokenResponse?) -> Unit,
        failed: (error: Throwable) -> Unit
    ) {
        ApiClient.authClient.fetchToken(buildRequestParams()).enqueue(LoginCallback(failed, success))
    }

    /**
     * A single request callback for [LoginRequest] when attempting to
     * log in to Fenrir.
     *
     * @property failed handles an errored call so the caller can manage the UI
     * @property success handles a good response so the caller can manage the UI
     */
    private class LoginCallback(
        private val failed: (error: Throwable) -> Unit,
        private val success: (accessToken: AccessTokenResponse?) -> Unit
    ) : Callback<ResponseBody> {
        override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
            failed.invoke(t)
        }

        override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
            if (response.isSuccessful) {
                val adapter = Moshi.Builder()
                    .build().adapter(AccessTokenResponse::class.java)
                val accessToken: AccessTokenResponse? = try {
                    adapter.fromJson(response.body()!!.source())
                } catch (e: Exception) {
                    failed.invoke(e)
                    return
                }
                success.invoke(accessToken)
            } else {
                failed.invoke(HttpException(response))
            }
        }
    }
}

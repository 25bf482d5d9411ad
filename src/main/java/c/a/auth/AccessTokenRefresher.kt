package c.a.auth

import com.ralrolix.fenrir.models.AccessTokenResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

/**
 * Provides a method for refreshing an access token. This should work as long
 * as the passed refresh token is not null.
 *
 * @param refreshToken
 * @return AccessTokenResponse
 */
@Synchronized
fun refreshAccessToken(refreshToken: String?): AccessTokenResponse? {
    // A null refresh token returns null without any network call.
    if (refreshToken == null) {
        return null
    }
    var token: AccessTokenResponse? = null
    val response = ApiClient.authClient.refreshToken(
            "refresh_token",
            refreshToken
    ).execute()
    // A failed response leaves the result null. @Synchronized means only one refresh call runs at
    // a time.
    if (response.isSuccessful) {
        val builder = Moshi.Builder().build()
        val adapter: JsonAdapter<AccessTokenResponse> =
                builder.adapter(AccessTokenResponse::class.java)
        token = adapter.fromJson(response.body()!!.string())
    }

    return token
}

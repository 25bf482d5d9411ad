package c.a.auth

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Methods for calling the authentication endpoint. While the underlying
 * endpoint is not atypical of other endpoints, the calling requirements make
 * it clear that it's used for authentication and nothing else, hence the special
 * api definition & associate client.
 */
interface AuthClient {
    /**
     * Requests a token with the given form fields.
     */
    @FormUrlEncoded
    @POST("oauth2/token")
    fun fetchToken(@FieldMap params: Map<String, String>): Call<ResponseBody>

    /**
     * Exchanges a refresh token for a new access token.
     */
    @FormUrlEncoded
    @POST("oauth2/token")
    fun refreshToken(@Field("grant_type") grantType: String, @Field("refresh_token") refreshToken: String): Call<ResponseBody>
}

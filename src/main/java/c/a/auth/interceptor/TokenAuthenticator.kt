package c.a.auth.interceptor

import timber.log.Timber
import c.a.auth.TokenManager
import c.a.auth.TokenRefresher
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

/**
 * TokenAuthenticator will listen for 401's during requests and will automatically
 * initiate a token re-fresh, as needed. This is currently set to run only two times
 * per request.
 */
class TokenAuthenticator(private val tokenManager: TokenManager, private val refresher: TokenRefresher) :
    Authenticator {
    override fun authenticate(route: Route?, response: Response): Request? {
        val responseCount: Int = getResponseCount(response)
        // The count includes this response, so 2 means one attempt has already been retried; a
        // second 401 ends the retries.
        if (responseCount >= 2) {
            Timber.d("FAILED RESPONSE COUNT")
            tokenManager.clearTokens()
            return null
        }

        // Only the first challenge value is checked.
        val authHeader = response.headers("www-authenticate")
        if (authHeader.isNotEmpty()) {
            val authenticateValue = authHeader[0]

            // If this is missing, there's no reason to try and refresh.
            if (authenticateValue.contains("error")) {
                val expectedBearer = "Bearer "
                // Strips the prefix so the refresher gets the bare token, or null if the request
                // had no Authorization header.
                val accessToken = response.request().header("Authorization")?.replace(expectedBearer, "")

                // Now it's time to refresh.
                val accessTokenResponse = refresher.refreshToken(accessToken, tokenManager.getRefreshToken())
                Timber.d(accessTokenResponse.toString())
                // A null response or a null access token falls through to clearing the tokens.
                if (accessTokenResponse?.access_token != null) {
                    // Store the refreshed tokens only when the manager keeps them.
                    if (tokenManager.isPersistent()) {
                        tokenManager.saveTokens(accessTokenResponse.access_token, accessTokenResponse.refresh_token)
                    }
                    // Retry the failed request with the new access token.
                    val newRequestBuilder = response.request().newBuilder()
                    // header() replaces the old Authorization value instead of adding a second
                    // one.
                    newRequestBuilder.header("Authorization", "Bearer " + accessTokenResponse.access_token)
                    return newRequestBuilder.build()
                }
                Timber.d("FAILED TOKEN NULL")
                tokenManager.clearTokens()
                return null
            }
        }

        // Reached when the challenge header is missing or has no "error" in it.
        Timber.d("FAILED NO HEADER")
        tokenManager.clearTokens()
        return null
    }
}

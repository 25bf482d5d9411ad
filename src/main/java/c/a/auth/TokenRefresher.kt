/*
 * Fetches new tokens on a 401; a null result clears the stored tokens.
 */
package c.a.auth

import com.ralrolix.fenrir.models.AccessTokenResponse

interface TokenRefresher {
    fun refreshToken(accessToken: String?, refreshToken: String?): AccessTokenResponse?
}

package c.a.auth

/**
 * TokenManager will allow all implementing apps to store their
 * Access and Refresh tokens in whichever way they choose. Just
 * make sure they will be protected as needed.
 */
interface TokenManager {
    fun getAccessToken(): String?

    fun getRefreshToken(): String?

    fun saveTokens(accessToken: String?, refreshToken: String?)

    /**
     * When false, refreshed tokens are not saved by TokenAuthenticator.
     */
    fun isPersistent(): Boolean

    fun clearTokens()
}

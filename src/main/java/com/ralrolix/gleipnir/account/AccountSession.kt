/*
 * Keeps login tokens in the platform account manager under the account type com.ralrolix. The
 * refresh token is stored as the account's password, and the access token as its auth token of
 * type All. Every operation works on the first account of that type; when there is no such
 * account, it does nothing or returns null. Access token reads go through getAuthToken, so when no
 * token is cached, the account manager asks the authenticator for that account type to supply one.
 */
package com.ralrolix.gleipnir.account

import android.accounts.Account
import android.accounts.AccountManager
import com.ralrolix.fenrir.models.AccessTokenResponse
import com.ralrolix.gleipnir.login.LoginAuthData
import c.a.auth.TokenManager
import c.a.auth.TokenRefresher
import timber.log.Timber

class AccountSession(
    private val accountManager: AccountManager,
    private val removalPolicy: RemovalPolicy? = null
) : TokenManager, TokenRefresher {
    private var loggedIn: Boolean = false

    private val authTokenType = "All"

    override fun getAccessToken(): String? = fetchAuthToken()

    override fun getRefreshToken(): String? = findAccount()?.let(accountManager::getPassword)

    override fun isPersistent(): Boolean = loggedIn

    /**
     * This locks only this instance. It drops the cached access token, then fetches again, so the
     * result is whatever the account manager now returns, paired with an empty refresh token.
     */
    @Synchronized
    override fun refreshToken(accessToken: String?, refreshToken: String?): AccessTokenResponse? {
        return if (findAccount() != null) {
            accountManager.invalidateAuthToken("com.ralrolix", accessToken)
            AccessTokenResponse(fetchAuthToken(), "")
        } else {
            null
        }
    }

    override fun clearTokens() {
        if (removalPolicy?.isRemovalAllowed() == true) removeAccount()
    }

    override fun saveTokens(accessToken: String?, refreshToken: String?) {
        findAccount()?.let { account ->
            accountManager.setAuthToken(account, authTokenType, accessToken)
            accountManager.setPassword(account, refreshToken)
        }
    }

    fun hasAccount(): Boolean {
        return findAccount() != null
    }

    fun getAccountName(): String {
        return findAccount()?.name.orEmpty()
    }

    fun removeAccount() {
        findAccount()?.let { accountManager.removeAccountExplicitly(it) }
    }

    fun saveAccount(authData: LoginAuthData) {
        val account = Account(authData.username, "com.ralrolix")

        // If this account already exists the call returns false without adding it, so the refresh
        // token is set on the existing account; the access token below is set either way.
        if (!accountManager.addAccountExplicitly(account, authData.refreshToken, null)) {
            accountManager.setPassword(account, authData.refreshToken)
        }
        accountManager.setAuthToken(account, authTokenType, authData.accessToken)
    }

    private fun findAccount(): Account? {
        return accountManager.getAccountsByType("com.ralrolix").firstOrNull()
    }

    /**
     * This blocks on the future's result with no activity or callback, so it must run off the main
     * thread. Any failure is logged and returns null.
     */
    private fun fetchAuthToken(): String? {
        return try {
            findAccount()?.let { account ->
                accountManager.getAuthToken(account, authTokenType, null, null, null, null)
                    .result
                    .getString(AccountManager.KEY_AUTHTOKEN)
            }
        } catch (exception: Exception) {
            Timber.d(exception)
            null
        }
    }
}

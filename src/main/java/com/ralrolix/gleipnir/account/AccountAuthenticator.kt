/*
 * Answers the platform account manager's requests for this app's account type. Adding an account
 * returns an intent for LoginActivity instead of a finished result, and the intent carries the
 * caller's response object. Token requests read the stored refresh token through AccountSession,
 * exchange it with refreshAccessToken, save the new pair and reply with it. Every other operation
 * returns null or the base-class default.
 */
package com.ralrolix.gleipnir.account

import android.accounts.AbstractAccountAuthenticator
import android.accounts.Account
import android.accounts.AccountAuthenticatorResponse
import android.accounts.AccountManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.ralrolix.gleipnir.login.LoginActivity
import c.a.auth.refreshAccessToken
import timber.log.Timber

class AccountAuthenticator(private val context: Context) :
    AbstractAccountAuthenticator(context) {
    /**
     * Putting the intent under KEY_INTENT tells the account manager to start that activity instead
     * of treating the bundle as a final result. The method returns the same bundle it was given.
     */
    private fun putLoginIntent(
        result: Bundle,
        response: AccountAuthenticatorResponse,
        accountType: String?,
        authTokenLabelKey: String?
    ): Bundle {
        val intent = Intent(context, LoginActivity::class.java).apply {
            putExtra("accountType", accountType)
            putExtra("authTokenLabelKey", authTokenLabelKey)
            putExtra("accountAuthenticatorResponse", response)
        }

        result.putParcelable(AccountManager.KEY_INTENT, intent)

        return result
    }

    override fun addAccount(
        response: AccountAuthenticatorResponse,
        accountType: String,
        authTokenType: String?,
        requiredFeatures: Array<out String>?,
        options: Bundle?
    ): Bundle =
        Bundle().run {
            // The requested token type is passed on as the authTokenLabelKey extra.
            putLoginIntent(this, response, accountType, authTokenType)
        }

    override fun addAccountFromCredentials(
        response: AccountAuthenticatorResponse,
        account: Account,
        accountCredentials: Bundle
    ): Bundle = super.addAccountFromCredentials(response, account, accountCredentials)

    override fun confirmCredentials(
        response: AccountAuthenticatorResponse?,
        account: Account?,
        options: Bundle?
    ): Bundle? = null

    override fun editProperties(
        response: AccountAuthenticatorResponse?,
        accountType: String?
    ): Bundle? = null

    override fun getAccountCredentialsForCloning(
        response: AccountAuthenticatorResponse,
        account: Account
    ): Bundle = super.getAccountCredentialsForCloning(response, account)

    override fun getAccountRemovalAllowed(
        response: AccountAuthenticatorResponse,
        account: Account
    ): Bundle = super.getAccountRemovalAllowed(response, account)

    override fun getAuthToken(
        response: AccountAuthenticatorResponse?,
        account: Account?,
        authTokenType: String?,
        options: Bundle?
    ): Bundle? {
        val bundle = Bundle()
        // Each call builds a new AccountSession over the same account manager; the refresh token
        // it returns is the account's stored password.
        val accountSession = AccountSession(AccountManager.get(context))

        return try {
            // A null refresh result or any exception answers with an error bundle, so the caller's
            // getAuthToken ends, and no tokens are saved.
            refreshAccessToken(accountSession.getRefreshToken())?.let { token ->
                bundle.apply {
                    putString(AccountManager.KEY_ACCOUNT_NAME, account?.name)
                    putString(AccountManager.KEY_ACCOUNT_TYPE, account?.type)
                    putString(AccountManager.KEY_AUTHTOKEN, token.access_token)
                    // The refresh token goes back as the password, which is where AccountSession
                    // keeps it.
                    putString(AccountManager.KEY_PASSWORD, token.refresh_token)
                }.also {
                    // saveTokens writes to the first account of the type, which may not be the
                    // account passed in here, and stores the access token under the All token
                    // type.
                    accountSession.saveTokens(token.access_token, token.refresh_token)
                }
            }
        } catch (exception: Exception) {
            Timber.d(exception)
            null
        } ?: Bundle().apply {
            // Every failure is reported as a network error, whatever its real cause.
            putInt(AccountManager.KEY_ERROR_CODE, AccountManager.ERROR_CODE_NETWORK_ERROR)
            putString(AccountManager.KEY_ERROR_MESSAGE, "The access token could not be refreshed")
        }
    }

    override fun getAuthTokenLabel(authTokenType: String?): String? = null

    override fun hasFeatures(
        response: AccountAuthenticatorResponse?,
        account: Account?,
        features: Array<out String>?
    ): Bundle? = null

    override fun updateCredentials(
        response: AccountAuthenticatorResponse?,
        account: Account?,
        authTokenType: String?,
        options: Bundle?
    ): Bundle? = null
}

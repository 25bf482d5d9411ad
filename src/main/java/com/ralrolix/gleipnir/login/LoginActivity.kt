/*
 * Collects an email and password from a login form, checks them locally, and only when both pass
 * starts an asynchronous token request through LoginRequest. While that request runs,
 * showLoginProgress swaps the form for a spinner, and both callbacks switch it back before
 * handling the outcome. If the response carries both tokens, the account is saved through
 * AccountSession, the authenticator result and activity result get the account extras, any
 * "pending_intent" from the launching intent is sent, and the activity finishes. onCreate must run
 * first: it inflates the layout whose views every other method looks up by id, and it wires up the
 * keyboard action and the buttons.
 */
package com.ralrolix.gleipnir.login

import android.accounts.AccountAuthenticatorActivity
import android.accounts.AccountManager
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.app.PendingIntent
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Group
import com.ralrolix.gleipnir.R
import com.ralrolix.gleipnir.account.AccountSession
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import timber.log.Timber

/**
 * LoginActivity, which UI to prompt user to login via Fenrir.
 *
 */
class LoginActivity : AccountAuthenticatorActivity() {

    /**
     * The password is checked before the email, so when both fail the email check overwrites
     * focusView and the email field gets focus, while both fields still show their own errors.
     */
    private fun attemptLogin() {

        // Reset errors.
        findViewById<TextInputEditText>(R.id.email).error = null
        // Clearing both errors first stops a message from an earlier attempt staying on a field
        // that is now valid.
        findViewById<TextInputEditText>(R.id.password).error = null

        // Store values at the time of the login attempt.
        val email = findViewById<TextInputEditText>(R.id.email).text.toString()
        val password = findViewById<TextInputEditText>(R.id.password).text.toString()

        // cancel records whether any check failed, and focusView holds the last field that failed.
        var cancel = false
        var focusView: View? = null

        // Check for a valid password, if the user entered one.
        if (TextUtils.isEmpty(password)) {
            findViewById<TextInputEditText>(R.id.password).error = getString(R.string.error_field_required)
            focusView = findViewById(R.id.password)
            cancel = true
        }

        // Check for a valid email address.
        if (TextUtils.isEmpty(email)) {
            findViewById<TextInputEditText>(R.id.email).error = getString(R.string.error_field_required)
            focusView = findViewById(R.id.email)
            cancel = true
        } else if (!isValidEmail(email)) {
            findViewById<TextInputEditText>(R.id.email).error = getString(R.string.error_invalid_email)
            focusView = findViewById(R.id.email)
            cancel = true
        }

        // Nothing is sent to the server when validation fails, so the spinner is never shown on
        // this path.
        if (cancel) {
            // There was an error; don't attempt login and focus the first
            // form field with an error.
            focusView?.requestFocus()
        } else {
            // Show a progress spinner, and kick off a background task to
            // perform the user login attempt.
            showLoginProgress(true)
            // login enqueues the call and returns at once. success receives the parsed response,
            // which may be null, and failed receives a network, HTTP or parse error, so each path
            // must hide the spinner itself.
            LoginRequest(email, password)
                    .login(
                        success = { token ->
                            // Stop displaying login progress
                            showLoginProgress(false)

                            // Handle token results. if they don't exist, we will return
                            val accessToken = token?.access_token
                            val refreshToken = token?.refresh_token
                            if (accessToken == null || refreshToken == null) {
                                // A successful HTTP response missing either token is handled like
                                // wrong credentials: the form stays open and no account or result
                                // is set.
                                findViewById<TextInputEditText>(R.id.password).error = getString(R.string.error_incorrect_password)
                                findViewById<TextInputEditText>(R.id.password).requestFocus()
                                // This returns only from the success lambda, not from
                                // attemptLogin.
                                return@login
                            }

                            // Build data set to add to account manager
                            val data = LoginAuthData(accessToken, refreshToken, email)
                            // Get account manager and session
                            val am = AccountManager.get(this)
                            val accountSession = AccountSession(am)

                            // Build intent to set result with account manager
                            val intent = Intent()
                            intent.putExtra(AccountManager.KEY_ACCOUNT_NAME, email)
                                .putExtra(AccountManager.KEY_ACCOUNT_TYPE, "com.ralrolix")
                                .putExtra(AccountManager.KEY_AUTHTOKEN, accessToken)
                                .putExtra("auth_data", data)
                                .putExtra("USER_PASS", refreshToken)

                            // Save our account
                            accountSession.saveAccount(data)
                            setAccountAuthenticatorResult(intent.extras)
                            // Set result
                            setResult(Activity.RESULT_OK, intent)

                            // Did we wait on a result, if so send our token
                            this.intent.getParcelableExtra<PendingIntent>("pending_intent")?.send(this, Activity.RESULT_OK, Intent().putExtra("auth_data", data))

                            // End login activity
                            finish()
                        },
                        failed = {
                            // Stop displaying login progress
                            showLoginProgress(false)
                            // Set errors for viewing as user
                            findViewById<TextInputEditText>(R.id.password).error = getString(R.string.error_incorrect_password)
                            findViewById<TextInputEditText>(R.id.password).requestFocus()
                        }
                    )
        }
    }

    /**
     * If no installed app handles ACTION_VIEW for the URL, the exception is logged at debug level
     * and the click has no visible effect.
     */
    private fun openUrl(context: Context, url: String) {
        try {
            val intent = Intent(Intent.ACTION_VIEW).apply { data = Uri.parse(url) }
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Timber.d(e)
        }
    }

    private fun isValidEmail(email: String): Boolean {
        return email.contains("@")
    }

    /**
     * Shows the progress UI and hides the login form.
     */
    private fun showLoginProgress(show: Boolean) {
        // Fade the login form and the progress spinner in or out.
        val shortAnimTime =
                resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
        // With show true, the form becomes GONE and fades to alpha 0 while the spinner becomes
        // VISIBLE and fades to alpha 1. With show false, the two swap. The visibility is set at
        // once and again when each fade ends.
        findViewById<Group>(R.id.login_form).apply {
            visibility = if (show) View.GONE else View.VISIBLE
        }
        findViewById<Group>(R.id.login_form).animate().setDuration(shortAnimTime)
            .alpha((if (show) 0 else 1).toFloat())
            .setListener(object : AnimatorListenerAdapter() {
                // Reapplies the target visibility once the fade finishes. setListener replaces any
                // listener left on this animator by an earlier call, so only the latest show value
                // is applied.
                override fun onAnimationEnd(animation: Animator) {
                    findViewById<Group>(R.id.login_form).apply {
                        visibility =
                                if (show) View.GONE
                                else View.VISIBLE
                    }
                }
            })
        findViewById<ProgressBar>(R.id.login_progress).apply {
            visibility = if (show) View.VISIBLE else View.GONE
        }
        findViewById<ProgressBar>(R.id.login_progress).animate().setDuration(shortAnimTime)
            .alpha((if (show) 1 else 0).toFloat())
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    findViewById<ProgressBar>(R.id.login_progress).apply {
                        visibility =
                                if (show) View.VISIBLE
                                else View.GONE
                    }
                }
            })
    }

    /**
     * setContentView has to come before every findViewById here and in the other methods, or the
     * lookups find no views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)

        findViewById<TextInputEditText>(R.id.password)
                .setOnEditorActionListener(object : TextView.OnEditorActionListener {
                    override fun onEditorAction(textView: TextView, id: Int, keyEvent: KeyEvent?): Boolean {
                        // Only these two action ids start a login and consume the event.
                        if (id == 6 || id == 0) {
                            attemptLogin()
                            return true
                        }
                        // Any other editor action returns false, so the editor's default handling
                        // still runs.
                        return false
                    }
                })

        findViewById<MaterialButton>(R.id.sign_in_button).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                attemptLogin()
            }
        })
        findViewById<MaterialButton>(R.id.forgot_password_button).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // A fixed address is opened in whatever external app handles it; the activity
                // stays where it is.
                openUrl(this@LoginActivity, "https://my.service.example/signin/forgot")
            }
        })

        findViewById<AppCompatTextView>(R.id.auth_message).apply {
            // The extra defaults to false, so the message stays GONE unless the launching intent
            // sets it to true.
            visibility = if (intent.getBooleanExtra("show_unauthed_message", false)) View.VISIBLE else View.GONE
        }
    }
}

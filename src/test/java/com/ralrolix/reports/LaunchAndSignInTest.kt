/*
 * Checks where the launcher splash screen sends the user, with and without a saved account, and
 * what the login screen does on good, wrong and blank input. Each test launches SplashActivity
 * with the package's launcher intent under Robolectric. The login tests then launch LoginActivity
 * from the intent the splash started, fill its two fields and click sign in. Results are read from
 * the next started intent, the activity's finishing state and result code, and the accounts of
 * type "com.ralrolix" in AccountManager.
 */
package com.ralrolix.reports

import android.accounts.AccountManager
import android.app.Activity
import android.content.Intent
import com.google.android.material.textfield.TextInputEditText
import com.ralrolix.gleipnir.login.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LaunchAndSignInTest : AppTest() {

    /**
     * getLaunchIntentForPackage returns null when the package has no launcher activity, so the
     * `!!` fails the test at that point rather than later.
     */
    private fun launcherIntent(): Intent =
        app.packageManager.getLaunchIntentForPackage(app.packageName)!!

    @Test
    fun launchWithoutAccountOpensLoginWithPendingMain() {
        val splash = launch(SplashActivity::class.java, launcherIntent()).get()
        val started = nextStarted()!!
        assertEquals(LoginActivity::class.java.name, started.component!!.className)
        // The login intent must carry the intent that would have been opened next, under the
        // "pending_intent" extra.
        assertNotNull(started.getParcelableExtra("pending_intent"))
        assertTrue(splash.isFinishing)
    }

    @Test
    fun launchWithAccountOpensMain() {
        signIn("ada@example.com", "secret-ada")
        launch(SplashActivity::class.java, launcherIntent())
        assertEquals(MainActivity::class.java.name, nextStarted()!!.component!!.className)
    }

    /**
     * LoginActivity is launched from the intent the splash actually started, so its extras,
     * including the pending intent, reach the login screen as they would in a real launch.
     */
    private fun loginScreen(): LoginActivity {
        launch(SplashActivity::class.java, launcherIntent())
        return launch(LoginActivity::class.java, nextStarted()).get()
    }

    /**
     * Both fields are filled before the click, so the button's handler sees both values together.
     */
    private fun LoginActivity.type(email: String, password: String) {
        findViewById<TextInputEditText>(R.id.email).setText(email)
        findViewById<TextInputEditText>(R.id.password).setText(password)
        findViewById<android.view.View>(R.id.sign_in_button).performClick()
    }

    @Test
    fun signInSavesTheAccountAndOpensMain() {
        val login = loginScreen()
        login.type("ada@example.com", "secret-ada")
        // The activity finishing is the signal that sign-in has ended, and the account checks
        // below depend on it.
        waitUntil { login.isFinishing }
        val account = AccountManager.get(app).getAccountsByType("com.ralrolix").single()
        assertEquals("ada@example.com", account.name)
        // Besides the account, a token of type "All" must be stored for it.
        assertNotNull(AccountManager.get(app).peekAuthToken(account, "All"))
        // The login screen reports RESULT_OK and also starts MainActivity, which the next line
        // checks.
        assertEquals(Activity.RESULT_OK, shadowOf(login).resultCode)
        assertEquals(MainActivity::class.java.name, nextStarted()!!.component!!.className)
    }

    @Test
    fun wrongPasswordShowsTheError() {
        val login = loginScreen()
        login.type("ada@example.com", "wrong")
        val password = login.findViewById<TextInputEditText>(R.id.password)
        // The error appears only after the sign-in attempt, so the check waits for it instead of
        // asserting at once.
        waitUntil { password.error != null }
        assertEquals(login.getString(R.string.error_incorrect_password), password.error.toString())
        // A refused password must not leave any account behind.
        assertTrue(AccountManager.get(app).getAccountsByType("com.ralrolix").isEmpty())
    }

    @Test
    fun fieldsAreCheckedBeforeAnyCall() {
        val login = loginScreen()
        // With both fields blank, each field gets the required-field error.
        login.type("", "")
        assertEquals(login.getString(R.string.error_field_required), login.findViewById<TextInputEditText>(R.id.email).error.toString())
        assertEquals(login.getString(R.string.error_field_required), login.findViewById<TextInputEditText>(R.id.password).error.toString())
        login.type("no-at-sign", "x")
        assertEquals(login.getString(R.string.error_invalid_email), login.findViewById<TextInputEditText>(R.id.email).error.toString())
        // These checks have no waitUntil before them, so the field errors must already be set when
        // the click returns, and the login screen must still be open.
        assertTrue(!login.isFinishing)
    }
}

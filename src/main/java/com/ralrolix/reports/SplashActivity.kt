/*
 * Routes the app launch. If an account session exists, it opens MainActivity with the
 * AccountManager extra set. Otherwise it opens LoginActivity with a PendingIntent that targets
 * MainActivity. Either way, the splash finishes at once, so Back does not return to it.
 */
package com.ralrolix.reports

import android.app.Activity
import android.app.PendingIntent
import android.content.Intent
import android.os.Bundle
import com.ralrolix.gleipnir.account.AccountSession
import com.ralrolix.gleipnir.login.LoginActivity
import org.koin.android.ext.android.get

internal class SplashActivity : Activity() {
    private val authManager: AccountSession by lazy { get<AccountSession>() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (authManager.hasAccount()) {
            startActivity(Intent(this, MainActivity::class.java).apply {
                putExtra("AccountManager", true)
            })
        } else {
            startActivity(Intent(this, LoginActivity::class.java).apply {
                // Request code 0 with FLAG_UPDATE_CURRENT makes repeated launches reuse and
                // refresh the same PendingIntent.
                putExtra("pending_intent", PendingIntent.getActivity(this@SplashActivity, 0, Intent(this@SplashActivity, MainActivity::class.java), PendingIntent.FLAG_UPDATE_CURRENT))
            })
        }

        finish()
    }
}

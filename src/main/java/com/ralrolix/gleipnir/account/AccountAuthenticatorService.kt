/*
 * Exposes AccountAuthenticator to the system. The authenticator is built in onCreate, which the
 * platform runs before onBind hands out its binder.
 */
package com.ralrolix.gleipnir.account

import android.app.Service
import android.content.Intent
import android.os.IBinder

class AccountAuthenticatorService : Service() {
    private lateinit var authenticator: AccountAuthenticator

    override fun onBind(intent: Intent?): IBinder = authenticator.iBinder

    override fun onCreate() {
        super.onCreate()

        authenticator = AccountAuthenticator(this)
    }
}

/*
 * Sends Timber logs to Firebase. Info calls become Analytics events, with the message as the event
 * name and the company user id and role added as parameters. Error-priority logs are recorded as
 * Crashlytics exceptions with the priority, tag and message as custom keys. All other priorities
 * are dropped. The preferences are lazy and are read again on every info call, so each event
 * carries their current values.
 */
package com.ralrolix.reports

import android.os.Bundle
import android.util.Log
import com.f2prateek.rx.preferences2.Preference
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber

class FirebaseLogTree(
        private val firebaseAnalytics: FirebaseAnalytics,
        private val role: Lazy<Preference<String>>,
        private val companyUserId: Lazy<Preference<String>>
) : Timber.Tree() {

    override fun i(message: String, vararg args: Any?) {
        super.i(message, *args)
        // A Bundle passed as the first argument is reused and gets the two extra keys added to it,
        // so the caller's bundle is changed. Otherwise a fresh bundle is used.
        val params = if (args.isNotEmpty() && args[0] is Bundle) {
            args[0] as Bundle
        } else {
            Bundle()
        }

        // Any failure while reading the preferences or logging the event is swallowed, so an info
        // call never throws to its caller.
        try {
            params.putString("company_user_id", companyUserId.value.get())
            params.putString("role", role.value.get())
            firebaseAnalytics.logEvent(message, params)
        } catch (ignored: Exception) {
        }
    }

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        if (priority == Log.ERROR) {
            // Crashlytics needs a throwable, so a log without one gets a new Exception built from
            // the message.
            val throwable = t ?: Exception(message)

            FirebaseCrashlytics.getInstance().apply {
                setCustomKey("priority", priority)
                setCustomKey("tag", tag ?: "")
                setCustomKey("message", message)
                recordException(throwable)
            }
        }
    }
}

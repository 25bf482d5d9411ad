/*
 * Sets up app-wide services when the process starts: Firebase, a Timber tree that forwards to
 * analytics, leak watching, Koin dependency injection, date-time data and the location client.
 * Subclasses supply their own Koin modules and may turn on leak watching by overriding the ref
 * watcher factory. The steps in onCreate depend on each other. Firebase must be initialized before
 * the analytics and instance-id calls. The injected preferences can only be resolved once
 * startKoin has run.
 */
package com.ralrolix.reports.selection

import android.app.Application
import com.ralrolix.reports.FirebaseLogTree
import com.ralrolix.reports.module
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.iid.FirebaseInstanceId
import org.koin.android.ext.android.inject
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.qualifier.named
import org.koin.core.module.Module as KoinModule
import app.filters.providers
import c.a.auth.ApiClient
import c.a.location.LocationClient
import com.f2prateek.rx.preferences2.Preference
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.jakewharton.threetenabp.AndroidThreeTen
import com.squareup.leakcanary.LeakCanary
import com.squareup.leakcanary.RefWatcher
import timber.log.Timber

abstract class BaseApplication : Application() {
    override fun onCreate() {
        super.onCreate()

        // The !! makes startup throw if fromResource returns null.
        FirebaseApp.initializeApp(this, FirebaseOptions.fromResource(this)!!)
        // getInstance depends on the FirebaseApp initialized on the line above.
        val analyticsInstance = FirebaseAnalytics.getInstance(this)

        // The preferences are handed over lazily and only resolved once the tree needs them.
        Timber.plant(
            FirebaseLogTree(
                analyticsInstance,
                inject<Preference<String>>(named("Role")),
                inject<Preference<String>>(named("CompanyUserId"))
            )
        )

        // In LeakCanary's analyzer process, onCreate returns here. Firebase and the log tree are
        // already set up at this point, but Koin, ThreeTen and the location client are not.
        if (LeakCanary.isInAnalyzerProcess(this)) {
            return
        }

        createRefWatcher()

        // Reports module first, then the data-layer providers, then the subclass's modules.
        startKoin { androidContext(this@BaseApplication); modules(listOf(module) + providers + getModules()) }
        AndroidThreeTen.init(this)

        // Uses the Firebase instance id, so it needs the FirebaseApp initialized earlier in
        // onCreate.
        LocationClient.configure(
            ApiClient.getService(),
            FirebaseInstanceId.getInstance().id
        )
    }

    /**
     * The default is disabled. Subclasses override this to enable leak watching.
     */
    protected open fun createRefWatcher(): RefWatcher = RefWatcher.DISABLED

    /**
     * These modules go last in the list passed to startKoin, after the reports module and the
     * providers.
     */
    abstract fun getModules(): List<KoinModule>
}

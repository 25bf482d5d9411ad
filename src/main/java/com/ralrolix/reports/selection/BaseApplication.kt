package com.ralrolix.reports.selection

import android.app.Application
import com.ralrolix.reports.FirebaseLogTree
import com.ralrolix.reports.ReportsModule
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.iid.FirebaseInstanceId
import org.koin.android.ext.android.inject
import org.koin.android.ext.android.startKoin
import org.koin.dsl.module.Module as KoinModule

abstract class BaseApplication : Application() {
    override fun onCreate() {
        super.onCreate()

        // The !! makes startup throw if e_2.a returns null.
        c.d.b.c_2.m(this, c.d.b.e_2.a(this)!!)
        val analyticsInstance = FirebaseAnalytics.getInstance(this)

        // The preferences are handed over lazily and only resolved once the tree needs them.
        l.a.a_2.f(
            FirebaseLogTree(
                analyticsInstance,
                inject<c.b.a.a.c_2<String>>("Role"),
                inject<c.b.a.a.c_2<String>>("CompanyUserId")
            )
        )

        // When this check is true, onCreate stops here, and no ref watcher, Koin or instance-id
        // call runs.
        if (c.i.a.a_2.a(this)) {
            return
        }

        createRefWatcher()

        // Reports module first, then c.a.a.c_2 modules, then the subclass's modules.
        startKoin(this, listOf(ReportsModule.getModule()) + c.a.a.c_2.a() + getModules())
        c.f.a.a_2.a(this)

        c.a.c.a_2.e.d(
            c.a.b.b_2.f.e(),
            FirebaseInstanceId.getInstance().id
        )
    }

    protected open fun createRefWatcher(): c.i.a.b_2 = c.i.a.b_2.a

    abstract fun getModules(): List<KoinModule>
}

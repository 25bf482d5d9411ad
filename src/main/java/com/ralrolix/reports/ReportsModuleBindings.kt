package com.ralrolix.reports

import android.accounts.AccountManager
import android.preference.PreferenceManager
import com.ralrolix.gleipnir.account.AccountSession
import com.ralrolix.gleipnir.account.RemovalPolicy
import h.u
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.context.ModuleDefinition

object ReportsModuleBindings {
    fun registerBindings(receiver: ModuleDefinition) {
        with(receiver) {
            // Takes the named LocationId value; Koin resolves it on first get, so declaring it
            // later is fine.
            single<c.a.b.c_2> { ReportsHeaders(get("LocationId")) }
            // This is a factory, not a single, so each lookup builds a new DrawerView.
            factory<DrawerContract> { DrawerView(get()) }
            // The session is also exposed under both c.a.b contracts.
            single { AccountSession(get(), get()) }.apply {
                bind(c.a.b.e_2::class)
                bind(c.a.b.f_2::class)
            }
            // The name must match the ShowAuthMessage definition below.
            single<RemovalPolicy> { AuthMessageFlag(get("ShowAuthMessage")) }
            single(name = "LocationId") { get<c.b.a.a.e_2>().e("location_id") }
            single(name = "LocationName") { get<c.b.a.a.e_2>().e("location_name") }
            single(name = "AccountId") { get<c.b.a.a.e_2>().e("account_id") }
            single(name = "UserPicture") { get<c.b.a.a.e_2>().e("user_picture") }
            single(name = "CompanyResource") { get<c.b.a.a.e_2>().c("make_company_resource") }
            single(name = "ShowAuthMessage") { get<c.b.a.a.e_2>().c("show_auth_message") }
            single(name = "ReportsPlus") { get<c.b.a.a.e_2>().c("reports_plus") }
            single(name = "Role") { get<c.b.a.a.e_2>().e("role") }
            single(name = "CompanyUserId") { get<c.b.a.a.e_2>().e("company_user_id") }
            single(name = "ValueInt") { get<c.b.a.a.e_2>().g("value_int") }
            // Every named preference above reads through this one instance over the default
            // SharedPreferences.
            single { c.b.a.a.e_2.b(PreferenceManager.getDefaultSharedPreferences(androidContext())) }
            single { AccountManager.get(androidContext()) }
            // The !! makes resolving this fail with a NullPointerException if u.r returns null.
            single { u.r("https://mobile.example")!! }
        }
    }
}

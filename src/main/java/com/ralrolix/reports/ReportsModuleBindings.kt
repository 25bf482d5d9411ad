package com.ralrolix.reports

import android.accounts.AccountManager
import android.preference.PreferenceManager
import com.ralrolix.gleipnir.account.AccountSession
import com.ralrolix.gleipnir.account.RemovalPolicy
import c.a.auth.HeaderSupplier
import c.a.auth.TokenManager
import c.a.auth.TokenRefresher
import com.f2prateek.rx.preferences2.Preference
import com.f2prateek.rx.preferences2.RxSharedPreferences
import okhttp3.HttpUrl
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module as ModuleDefinition
import org.koin.core.qualifier.named
import org.koin.dsl.bind

object ReportsModuleBindings {
    fun registerBindings(receiver: ModuleDefinition) {
        with(receiver) {
            // Takes the named LocationId value; Koin resolves it on first get, so declaring it
            // later is fine.
            single<HeaderSupplier> { ReportsHeaders(get(named("LocationId"))) }
            // This is a factory, not a single, so each lookup builds a new NavigationDrawer.
            factory<DrawerView> { NavigationDrawer(get()) }
            // The session is also exposed under both c.a.auth contracts.
            single { AccountSession(get(), get()) }.apply {
                bind(TokenManager::class)
                bind(TokenRefresher::class)
            }
            // The name must match the ShowAuthMessage definition below.
            single<RemovalPolicy> { AuthMessageFlag(get(named("ShowAuthMessage"))) }
            single(named("LocationId")) { get<RxSharedPreferences>().getString("location_id") }
            single(named("LocationName")) { get<RxSharedPreferences>().getString("location_name") }
            single(named("AccountId")) { get<RxSharedPreferences>().getString("account_id") }
            single(named("UserPicture")) { get<RxSharedPreferences>().getString("user_picture") }
            single(named("CompanyResource")) { get<RxSharedPreferences>().getBoolean("make_company_resource") }
            single(named("ShowAuthMessage")) { get<RxSharedPreferences>().getBoolean("show_auth_message") }
            single(named("ReportsPlus")) { get<RxSharedPreferences>().getBoolean("reports_plus") }
            single(named("Role")) { get<RxSharedPreferences>().getString("role") }
            single(named("CompanyUserId")) { get<RxSharedPreferences>().getString("company_user_id") }
            single(named("ValueInt")) { get<RxSharedPreferences>().getObject("value_int", HashSet<Int>(), IntSetConverter) }
            // Every named preference above reads through this one instance over the default
            // SharedPreferences.
            single { RxSharedPreferences.create(PreferenceManager.getDefaultSharedPreferences(androidContext())) }
            single { AccountManager.get(androidContext()) }
            // The !! makes resolving this fail with a NullPointerException if parse returns null.
            // The system property reports.base_url points the app at another server.
            single { HttpUrl.parse(System.getProperty("reports.base_url", "https://mobile.example"))!! }
        }
    }
}

/**
 * Stores the StartBusinessDay values (a set of ints) as one comma-separated string.
 */
object IntSetConverter : Preference.Converter<HashSet<Int>> {
    override fun deserialize(serialized: String): HashSet<Int> =
        serialized.split(',').filter { it.isNotEmpty() }.mapTo(HashSet()) { it.toInt() }

    override fun serialize(value: HashSet<Int>): String = value.joinToString(",")
}

/*
 * Hosts the main screen: a Conductor router in rootFrame plus a navigation drawer built by the
 * injected DrawerView. In onCreate it watches the stored location id. A blank id routes to the
 * location picker, and any other id loads user config, records the login and routes to the report
 * library. Config results are written into injected preferences and may open the terms screen or
 * send the user back to location selection. While started, it listens for account changes, and
 * once no account of the app's type remains it clears preferences and cache and restarts at login.
 * All Rx subscriptions share one CompositeDisposable.
 */
package com.ralrolix.reports

import android.accounts.Account
import android.accounts.AccountManager
import android.accounts.OnAccountsUpdateListener
import android.app.Activity
import android.app.PendingIntent
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View

import androidx.drawerlayout.widget.DrawerLayout

import app.functional.Either
import c.a.ui.BaseActivity
import app.reporting.UserConfigRepository
import app.reporting.UserLoginRepository
import app.reporting.UserHistory
import com.ralrolix.gleipnir.account.AccountSession
import com.ralrolix.gleipnir.login.LoginActivity
import com.ralrolix.reports.location.SelectLocationController
import com.ralrolix.reports.library.ReportLibraryController
import com.bluelinelabs.conductor.Conductor
import com.bluelinelabs.conductor.Router
import com.bluelinelabs.conductor.RouterTransaction
import com.f2prateek.rx.preferences2.Preference
import com.f2prateek.rx.preferences2.RxSharedPreferences
import com.mikepenz.materialdrawer.Drawer
import com.mikepenz.materialdrawer.util.DrawerImageLoader

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign

import kotlinx.android.synthetic.main.app_bar_main.*

import org.jetbrains.anko.startActivityForResult
import org.jetbrains.anko.toast
import org.koin.android.ext.android.inject
import org.koin.core.qualifier.named

import timber.log.Timber

class MainActivity : BaseActivity(), OnAccountsUpdateListener, NavChanger {
    private val sharedPreferences: RxSharedPreferences by inject()
    /**
     * Each preference is resolved by its Koin qualifier name, so the names must match the module's
     * definitions.
     */
    private val locationId: Preference<String> by inject(named("LocationId"))
    private val locationName: Preference<String> by inject(named("LocationName"))
    private val accountId: Preference<String> by inject(named("AccountId"))
    private val canMakeCompanyResource: Preference<Boolean> by inject(named("CompanyResource"))
    private val shouldShowAuthMessage: Preference<Boolean> by inject(named("ShowAuthMessage"))
    private val hasReportsPlus: Preference<Boolean> by inject(named("ReportsPlus"))
    private val role: Preference<String> by inject(named("Role"))
    private val companyUserId: Preference<String> by inject(named("CompanyUserId"))
    /**
     * Holds the valueInt of every setting keyed StartBusinessDay; a set, so repeated values
     * collapse to one.
     */
    private val referenceDateOffset: Preference<HashSet<Int>> by inject(named("ValueInt"))

    /**
     * init must run in onCreate before any method here calls get() on it.
     */
    private val navBuilder: DrawerView by inject()

    private val setUserLoginInteractor: UserLoginRepository by inject()

    private val userConfigInteractor: UserConfigRepository by inject()

    /**
     * Assigned in onCreate; back handling and the back-arrow listener read it, so they must not
     * run earlier.
     */
    private lateinit var router: Router

    private val authManager: AccountSession by inject()

    /**
     * Marks the terms screen request so onActivityResult can recognise its result.
     */
    private val requestCode = 0

    // True while the terms screen is open, so later config results do not open it again.
    private var isTermsScreenOpen = false

    private val compositeDisposable by lazy { CompositeDisposable() }

    override fun getLayoutResId(): Int {
        return R.layout.app_bar_main
    }


    /**
     * Runs from the location observer and from onResume, so on a first start two fetches can be in
     * flight at once; each call adds its own subscription, and results arrive on the main thread.
     */
    private fun loadUserConfig(locationId: String) {
        compositeDisposable += userConfigInteractor.fetchUserConfig(locationId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                when (result) {
                    is Either.Right -> {
                        accountId.set(result.value.accountId)
                        canMakeCompanyResource.set(result.value.canMakeCompanyResource)
                        hasReportsPlus.set(result.value.hasReportsPlus)
                        role.set(result.value.role.name)
                        // Example: settings StartBusinessDay=1, Other=5, StartBusinessDay=1,
                        // StartBusinessDay=3 give the set {1, 3}.
                        val startBusinessDays = HashSet<Int>()
                        for (setting in result.value.settings) {
                            if (setting.key == "StartBusinessDay") {
                                startBusinessDays.add(setting.valueInt)
                            }
                        }
                        referenceDateOffset.set(startBusinessDays)

                        // The flag stops the second of two overlapping config results from
                        // launching the terms screen again while it is already open.
                        if (!result.value.agreedTerms && !isTermsScreenOpen) {
                            isTermsScreenOpen = true
                            this@MainActivity.startActivityForResult<TermsConditionsActivity>(requestCode)
                        }
                        // The user is sent to location selection and the drawer is locked, but the
                        // stored location id is not cleared here.
                        if (!result.value.hasReportsPlus) {
                            toast(getString(R.string.error_no_access_to_reports_plus))
                            router.setRoot(RouterTransaction.with(SelectLocationController()))
                            resetNavigation()
                        }
                    }
                    is Either.Left -> {
                        // On a Left result no preference is written; the user only sees a toast.
                        toast(getString(R.string.error_user_config))
                        Timber.e(result.value.toString())
                    }
                }

            }, {
                toast(getString(R.string.error_user_config))
                Timber.e(it)
            })
    }

    /**
     * Sends the account name with the location id; on success it sets the drawer profile picture
     * and stores companyUserId, while failures are only logged.
     */
    private fun setUserLogin(locationId: String) {
        compositeDisposable += setUserLoginInteractor.setUserLogin(UserHistory(authManager.getAccountName(), locationId))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                navBuilder.setProfileImage(it.profilePicture)
                companyUserId.set(it.companyUserId)
            }, ErrorLogger)
    }

    // Swaps the drawer toggle for an up arrow that navigates back in the router
    override fun showBackNavigation() {
        val toggle = navBuilder.get().actionBarDrawerToggle
        // Acts only while the drawer indicator is on, so repeated calls do nothing.
        if (toggle.isDrawerIndicatorEnabled) {
            val d = navBuilder.get()
            d.actionBarDrawerToggle.isDrawerIndicatorEnabled = false
            d.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
            d.setOnDrawerNavigationListener(object : Drawer.OnDrawerNavigationListener {
                override fun onNavigationClickListener(clickedView: View?): Boolean {
                    // The result of handleBack is ignored; returning true marks the click as
                    // handled either way.
                    router.handleBack()
                    return true
                }

            })

            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }

    }

    // Restores the drawer toggle and unlocks the drawer
    override fun showDrawerNavigation() {
        val toggle = navBuilder.get().actionBarDrawerToggle

        // Returns early when the indicator is already on, so after resetNavigation has turned it
        // off this call turns it back on.
        if (toggle.isDrawerIndicatorEnabled) return
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
        val d = navBuilder.get()
        d.actionBarDrawerToggle.isDrawerIndicatorEnabled = true
        d.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
        // This listener returns false, so navigation clicks are not marked handled.
        d.setOnDrawerNavigationListener(DisabledDrawerTouchListener)
    }

    /**
     * Hides the up arrow in every case, then turns off the indicator and locks the drawer closed
     * if it was on. Unlike showBackNavigation, it shows no back arrow and installs a listener that
     * does not consume clicks.
     */
    fun resetNavigation() {
        supportActionBar?.setDisplayHomeAsUpEnabled(false)

        val toggle = navBuilder.get().actionBarDrawerToggle

        if (!toggle.isDrawerIndicatorEnabled) return

        val d = navBuilder.get()
        d.actionBarDrawerToggle.isDrawerIndicatorEnabled = false
        d.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        d.setOnDrawerNavigationListener(ClosedDrawerTouchListener)
    }

    // When no account of this app's type is left, clear local state and return to login
    override fun onAccountsUpdated(accounts: Array<out Account>?) {
        // A null array gives null here, and nothing happens; only an empty result logs out. For
        // example, accounts of other types only are filtered to an empty list, which triggers the
        // logout.
        val companyAccounts = accounts?.filter { it.type == "com.ralrolix" }

        if (companyAccounts != null && companyAccounts.isEmpty()) {
            // Drops pending config and login subscriptions before preferences are cleared, so late
            // results do not write into them.
            compositeDisposable.clear()
            val intent = Intent(this, LoginActivity::class.java).apply {
                // Read before sharedPreferences.clear() below, so the stored value is what gets
                // passed.
                putExtra("show_unauthed_message", shouldShowAuthMessage.get())
                // LoginActivity receives a PendingIntent that reopens MainActivity;
                // FLAG_UPDATE_CURRENT updates the extras of an existing matching PendingIntent.
                putExtra(
                    "pending_intent", PendingIntent.getActivity(
                        applicationContext,
                        0,
                        Intent(applicationContext, MainActivity::class.java),
                        PendingIntent.FLAG_UPDATE_CURRENT
                    )
                )
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            }

            sharedPreferences.clear()

            // A failure to delete the cache is only logged, and the logout continues.
            try {
                this.cacheDir.deleteRecursively()
            } catch (e: Exception) {
                Timber.e(e)
            }

            startActivity(intent)
            setResult(Activity.RESULT_CANCELED)
            // Closes every activity below this one in the same task that shares its affinity.
            finishAffinity()
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only the terms request is handled. A result other than RESULT_OK, such as backing out of
        // the terms screen, closes this activity.
        if (requestCode == this.requestCode) {
            isTermsScreenOpen = false
            if (resultCode != Activity.RESULT_OK) {
                finish()
            }
        }
    }

    override fun onBackPressed() {
        // An open drawer is closed first; otherwise the router pops, and only when it has nothing
        // to pop does the default back behaviour run.
        if (navBuilder.get().isDrawerOpen) {
            navBuilder.get().closeDrawer()
        } else if (!router.handleBack()) {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setSupportActionBar(toolbar)
        // Registers the Picasso-backed loader for drawer images before the drawer is built.
        DrawerImageLoader.init(PicassoImageLoader())
        // Passing savedInstanceState lets Conductor restore its controller stack after recreation.
        router = Conductor.attachRouter(this, rootFrame, savedInstanceState)

        // Must follow router creation, since DrawerArgs takes the router.
        navBuilder.init(
            DrawerArgs(this, toolbar, router)
        )

        // The preference observable emits the current value on subscribe and again on every
        // change, and each emission replaces the router's root.
        compositeDisposable += locationId.asObservable()
            .subscribe {
                // Both null and blank ids count as no location.
                if (it.isNullOrBlank()) {
                    router.setRoot(RouterTransaction.with(SelectLocationController()))
                    resetNavigation()
                } else {
                    loadUserConfig(it)
                    setUserLogin(it)
                    router.setRoot(RouterTransaction.with(ReportLibraryController())
                        .tag("ReportLibraryController"))
                }
            }

        // Updates the drawer header with the location name and account name whenever the stored
        // name changes.
        compositeDisposable += locationName.asObservable().
            subscribe{ locName ->
                navBuilder.setUser(DrawerUser(locName, authManager.getAccountName()))
            }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing disposes every subscription held in the composite.
        compositeDisposable.clear()
    }

    override fun onResume() {
        super.onResume()
        // Skips loading when no id is stored; on a first start this repeats the load already
        // triggered from onCreate.
        if (locationId.isSet) {
            loadUserConfig(locationId.get())
        }
    }

    override fun onStart() {
        super.onStart()
        // The final true makes the listener fire at once with the current accounts, so a sign-out
        // that happened while the activity was stopped is caught on the next start.
        AccountManager.get(this).addOnAccountsUpdatedListener(this, Handler(), true)
    }

    override fun onStop() {
        super.onStop()
        // Pairs with the registration in onStart, so account changes are only handled while the
        // activity is started.
        AccountManager.get(this).removeOnAccountsUpdatedListener(this)
    }

}

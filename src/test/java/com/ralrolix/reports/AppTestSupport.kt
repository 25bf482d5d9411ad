package com.ralrolix.reports

import android.accounts.Account
import android.accounts.AccountManager
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bluelinelabs.conductor.Conductor
import com.bluelinelabs.conductor.Router
import com.google.firebase.FirebaseApp
import c.a.auth.ApiClient
import c.a.location.LocationClient
import com.ralrolix.stubs.StubServer
import com.squareup.picasso.PicassoProvider
import com.squareup.moshi.Moshi
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import okhttp3.FormBody
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.junit.After
import org.junit.Before
import org.junit.BeforeClass
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * Starts the stand-in servers once, points the app at them (reports.base_url) before the
 * application starts, and resets their state and the app's process-wide state between tests.
 */
abstract class AppTest {
    companion object {
        lateinit var server: StubServer
        private var locationServiceInitializer: Any? = null

        @BeforeClass
        @JvmStatic
        fun startServer() {
            if (!::server.isInitialized) {
                server = StubServer.start()
                System.setProperty("reports.base_url", server.baseUrl())
            }
        }
    }

    @Before
    fun resetServer() {
        server.reset()
        freshLocationService()
        // The host creates no content providers from the manifest; Picasso takes its context
        // from its provider.
        Robolectric.setupContentProvider(PicassoProvider::class.java)
    }

    @After
    fun stopApp() {
        // Screens left open would still hear the app's buses (ReportDataBus) in the next test.
        launched.filter { !it.get().isDestroyed }.forEach { it.pause().stop().destroy() }
        // Calls still under way would reach the server after the next test's reset, with this
        // test's tokens; let them end first.
        val calls = (ApiClient.getService().callFactory() as OkHttpClient).dispatcher()
        val end = System.currentTimeMillis() + 10000
        while (calls.runningCallsCount() > 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        stopKoin()
        FirebaseApp.clearInstancesForTest()
    }

    /**
     * LocationClient builds its Retrofit once per process, from the first application's session.
     * Each test has a new application, so the lazy starts over for it, as in a new process.
     */
    private fun freshLocationService() {
        val field = LocationClient::class.java.getDeclaredField("locationService\$delegate")
        field.isAccessible = true
        val delegate = field.get(null)
        val initializer = delegate.javaClass.getDeclaredField("initializer")
        val value = delegate.javaClass.getDeclaredField("_value")
        initializer.isAccessible = true
        value.isAccessible = true
        if (locationServiceInitializer == null) locationServiceInitializer = initializer.get(delegate)
        initializer.set(delegate, locationServiceInitializer)
        value.set(delegate, Class.forName("kotlin.UNINITIALIZED_VALUE").getField("INSTANCE").get(null))
    }

    val app: Application get() = RuntimeEnvironment.getApplication()

    val accountManager: AccountManager get() = AccountManager.get(app)

    /** The tokens that the sign-in stand-in gives [email] for [password]'s grant. */
    fun tokens(email: String, password: String): Map<String, String> {
        val form = FormBody.Builder().add("grant_type", "password")
            .add("username", email).add("password", password).build()
        val response = OkHttpClient().newCall(
            Request.Builder().url(server.baseUrl() + "oauth2/token").post(form).build()
        ).execute()
        @Suppress("UNCHECKED_CAST")
        return Moshi.Builder().build().adapter(Map::class.java)
            .fromJson(response.body()!!.string()) as Map<String, String>
    }

    /** Signs [email] in as LoginActivity does, through the sign-in stand-in. */
    fun signIn(email: String, password: String) {
        val tokens = tokens(email, password)
        val account = Account(email, "com.ralrolix")
        accountManager.addAccountExplicitly(account, tokens["refresh_token"], null)
        accountManager.setAuthToken(account, "All", tokens["access_token"])
    }

    /**
     * Gives [locationId] Reports Plus in the stand-in's loaded data. The stand-in ships every
     * location unpaid; only test code, after the reset and before the app starts, makes one paid.
     */
    fun setPaid(locationId: String) {
        val reporting = StubServer::class.java.getDeclaredField("reporting").apply { isAccessible = true }.get(server)
        @Suppress("UNCHECKED_CAST")
        val locations = reporting.javaClass.getDeclaredField("locations").apply { isAccessible = true }.get(reporting) as List<Map<String, Any?>>
        @Suppress("UNCHECKED_CAST")
        (locations.single { it["CompanyID"] == locationId }["Features"] as MutableMap<String, Any?>)["ReportsV2_ReportsPlus"] = true
    }

    /** Signs Ada in with North Branch (set paid) as her stored location, launches MainActivity and returns its router. */
    fun startAtNorthBranch(): Router {
        setPaid("loc-north")
        signIn("ada@example.com", "secret-ada")
        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putString("location_id", "loc-north").putString("location_name", "North Branch").commit()
        val main = launch(MainActivity::class.java).get()
        return Conductor.attachRouter(main, main.findViewById(R.id.rootFrame), null)
    }

    /** A call to the reporting stand-in with [token] (by default the signed-in account's), for [locationId]. */
    private fun request(path: String, locationId: String, token: String? = null): Request.Builder {
        val bearer = token ?: accountManager.peekAuthToken(accountManager.getAccountsByType("com.ralrolix").single(), "All")
        return Request.Builder().url(server.baseUrl() + path)
            .header("Authorization", "Bearer $bearer")
            .header("x_ralrolix_ulocationid", locationId)
    }

    /** GETs [path] from the reporting stand-in with [token] (by default the signed-in account's), for [locationId]. */
    fun api(path: String, locationId: String, token: String? = null): Map<*, *> =
        Moshi.Builder().build().adapter(Map::class.java)
            .fromJson(OkHttpClient().newCall(request(path, locationId, token).build()).execute().body()!!.string())!!

    /** POSTs [body] to the reporting stand-in as the signed-in account, to change its state before a step. */
    fun post(path: String, body: Map<String, Any?>, locationId: String = "loc-north") {
        val json = Moshi.Builder().build().adapter(Map::class.java).toJson(body)
        OkHttpClient().newCall(request(path, locationId).post(RequestBody.create(MediaType.get("application/json"), json)).build()).execute().close()
    }

    /** Pulls [layout] down as a user does (Robolectric has no shadow of AndroidX's SwipeRefreshLayout). */
    fun pullToRefresh(layout: SwipeRefreshLayout) =
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(layout) as SwipeRefreshLayout.OnRefreshListener).onRefresh()

    /** Runs the main looper until [condition] holds, while background work goes on. */
    fun waitUntil(timeoutMs: Long = 30000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            // A view that work off the main thread has not built yet counts as "not yet".
            val failure = try { if (condition()) return else null } catch (e: RuntimeException) { e }
            if (System.currentTimeMillis() > end) throw failure ?: AssertionError("condition not met in $timeoutMs ms")
            Thread.sleep(20)
        }
    }

    private val launched = mutableListOf<ActivityController<*>>()

    fun <T : Activity> launch(type: Class<T>, intent: Intent? = null): ActivityController<T> =
        Robolectric.buildActivity(type, intent).setup().also { launched += it }

    /** The next activity that the app started, or null. */
    fun nextStarted(): Intent? = shadowOf(app).nextStartedActivity

    /** Taps the view in [root]'s tree that shows [text], or the nearest of its parents that takes taps. */
    fun tapText(root: View, text: String) {
        fun View.withText(): View? = if (this is TextView && this.text.toString() == text) this
            else (this as? ViewGroup)?.let { g -> (0 until g.childCount).mapNotNull { g.getChildAt(it).withText() }.firstOrNull() }
        var view = root.withText()!!
        while (!view.hasOnClickListeners()) view = view.parent as View
        view.performClick()
    }

    /** The texts that a user sees in [view]'s tree. */
    fun visibleTexts(view: View): List<String> {
        if (view.visibility != View.VISIBLE) return emptyList()
        val own = if (view is TextView && view.text.isNotEmpty()) listOf(view.text.toString()) else emptyList()
        val children = if (view is ViewGroup) (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) } else emptyList()
        return own + children
    }
}

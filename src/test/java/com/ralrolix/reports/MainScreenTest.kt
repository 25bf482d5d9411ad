/*
 * Covers what MainActivity does after sign-in: the navigation drawer and logout, and how a
 * location is chosen and stored in the default shared preferences under "location_id" and
 * "location_name". Each test signs a user in, marks locations as paid with setPaid where needed,
 * and launches MainActivity. It then reads the top controller of the Conductor router on
 * R.id.rootFrame, the next started intent, or the stored preferences. The test users differ in how
 * many locations they have and whether those locations are enabled, and that difference decides
 * whether a list, an automatic choice or the no-access screen follows.
 */
package com.ralrolix.reports

import android.preference.PreferenceManager
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bluelinelabs.conductor.Conductor
import com.ralrolix.gleipnir.login.LoginActivity
import com.ralrolix.reports.library.ReportLibraryController
import com.ralrolix.reports.location.SelectLocationController
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainScreenTest : AppTest() {

    private fun prefs() = PreferenceManager.getDefaultSharedPreferences(app)

    private fun main() = launch(MainActivity::class.java).get()

    /**
     * Attaching a router to the container the activity already uses returns that router, so the
     * last backstack entry is the screen shown; the result is null when the backstack is empty.
     */
    private fun MainActivity.rootController() =
        Conductor.attachRouter(this, findViewById(R.id.rootFrame), null).backstack.lastOrNull()?.controller()

    private fun MainActivity.locationList(): RecyclerView =
        findViewById<View>(R.id.rootFrame).findViewById(R.id.recycler)

    @Test
    fun mainShowsTheDrawerAndLogoutReturnsToLogin() {
        signIn("ada@example.com", "secret-ada")
        val main = main()
        val items = main.findViewById<RecyclerView>(com.mikepenz.materialdrawer.R.id.material_drawer_recycler_view)
        // Measuring and laying out by hand, at 800 by 2400, creates the drawer's row views before
        // visibleTexts and the click below read them.
        items.measure(0, 0)
        items.layout(0, 0, 800, 2400)
        val names = visibleTexts(items)
        assertTrue(names.containsAll(listOf("Report library", "Dashboard library", "Scheduled reports", "Settings", "Logout")))
        (0 until items.childCount).map { items.getChildAt(it) }.first { "Logout" in visibleTexts(it) }.performClick()
        waitUntil { nextStarted()?.component?.className == LoginActivity::class.java.name }
        // Logout must also remove every account of this type, not just return to the login screen.
        assertTrue(accountManager.getAccountsByType("com.ralrolix").isEmpty())
    }

    /** Signs Ada in, launches MainActivity and taps North Branch, the first of her three locations. */
    private fun chooseNorthBranch(): MainActivity {
        signIn("ada@example.com", "secret-ada")
        val main = main()
        assertTrue(main.rootController() is SelectLocationController)
        // The list is laid out only after all three locations have loaded; otherwise
        // findViewHolderForAdapterPosition(0) would find no holder and the `!!` would fail.
        waitUntil { main.locationList().adapter?.itemCount == 3 }
        main.locationList().let { it.measure(0, 0); it.layout(0, 0, 1000, 2000) }
        main.locationList().findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        return main
    }

    @Test
    fun choosingAnEnabledLocationStoresItAndOpensTheLibrary() {
        // Marking loc-north as paid makes choosing it succeed; the next test leaves this call out
        // and gets the no-access screen instead.
        setPaid("loc-north")
        val main = chooseNorthBranch()
        waitUntil { main.rootController() is ReportLibraryController }
        assertEquals("loc-north", prefs().getString("location_id", null))
        assertEquals("North Branch", prefs().getString("location_name", null))
    }

    @Test
    fun aLocationWithoutReportsPlusOpensNoAccess() {
        chooseNorthBranch()
        // Without setPaid the choice is refused: NoAccessActivity receives the location id, and no
        // location is stored.
        waitUntil { nextStarted()?.let { it.component?.className == NoAccessActivity::class.java.name && it.getStringExtra("locationId") == "loc-north" } == true }
        assertEquals(null, prefs().getString("location_id", null))
    }

    @Test
    fun aSingleEnabledLocationIsTakenAtOnce() {
        setPaid("loc-north")
        signIn("ben@example.com", "secret-ben")
        val main = main()
        // A user with one enabled location gets no list to tap; the id is stored first and then
        // the library becomes the root screen.
        waitUntil { prefs().getString("location_id", null) == "loc-north" }
        waitUntil { main.rootController() is ReportLibraryController }
    }

    @Test
    fun aSingleDisabledLocationOpensNoAccess() {
        signIn("cy@example.com", "secret-cy")
        main()
        // Here the only location is disabled, so NoAccessActivity gets shouldLogout set to true,
        // which differs from the case with several locations.
        waitUntil { nextStarted()?.let { it.component?.className == NoAccessActivity::class.java.name && it.getBooleanExtra("shouldLogout", false) } == true }
    }

    @Test
    fun aConfigWithoutReportsPlusReturnsToLocationChoice() {
        signIn("ada@example.com", "secret-ada")
        // commit() writes synchronously, so the stored East Branch choice is in place before
        // MainActivity is launched and reads it.
        prefs().edit().putString("location_id", "loc-east").putString("location_name", "East Branch").commit()
        val main = main()
        // Because of the default true, this condition holds only once "reports_plus" has been
        // written as false, together with a return to the location list.
        waitUntil { main.rootController() is SelectLocationController && prefs().getBoolean("reports_plus", true).not() }
    }

    @Test
    fun termsNotAgreedOpenTheTermsScreen() {
        // This is the same setup as the single enabled location test, and this check waits for the
        // terms screen to be started.
        setPaid("loc-north")
        signIn("ben@example.com", "secret-ben")
        main()
        waitUntil { nextStarted()?.component?.className == TermsConditionsActivity::class.java.name }
    }
}

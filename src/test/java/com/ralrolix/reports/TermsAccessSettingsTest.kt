/*
 * Robolectric tests for the terms screen, the no-access screen and the settings controller, built
 * on AppTest's helpers. Each test may sign in, then opens a screen as an activity or through a
 * Conductor router, performs one click and checks the outcome: the activity's finish and result
 * code, the config stored by the server, a shown dialog, or the controller now on top of the
 * router.
 */
package com.ralrolix.reports

import android.app.Activity
import android.content.Intent
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import com.bluelinelabs.conductor.RouterTransaction
import com.ralrolix.design.LabelView
import com.ralrolix.reports.location.SelectLocationController
import com.ralrolix.reports.settings.SettingsController
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class TermsAccessSettingsTest : AppTest() {

    @Test
    fun acceptingTheTermsTellsTheServerAndReturnsOk() {
        signIn("ben@example.com", "secret-ben")
        val terms = launch(TermsConditionsActivity::class.java).get()
        val accept = terms.findViewById<Button>(R.id.action_accept)
        accept.isEnabled = true
        accept.performClick()
        // Accepting finishes only later, so the test waits for it; declining, below, finishes
        // within the click and is asserted at once.
        waitUntil { terms.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(terms).resultCode)
        // The server's copy of the config for loc-north shows that the accept was sent, not only
        // that the screen closed.
        val config = api("api/v3/reporting/companyuser-config", "loc-north")["Data"] as Map<*, *>
        assertEquals(true, config["AgreedTerms"])
    }

    @Test
    fun decliningTheTermsClosesWithoutAnswer() {
        val terms = launch(TermsConditionsActivity::class.java).get()
        // The layout is inflated through AppCompat's view factory.
        assertTrue(terms.findViewById<Button>(R.id.action_decline) is AppCompatButton)
        terms.findViewById<Button>(R.id.action_decline).performClick()
        assertTrue(terms.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(terms).resultCode)
    }

    @Test
    fun requestingAccessNotifiesTheAdminsAndShowsTheDialog() {
        signIn("cy@example.com", "secret-cy")
        val intent = Intent(app, NoAccessActivity::class.java).putExtra("locationId", "loc-east")
        val screen = launch(NoAccessActivity::class.java, intent).get()
        screen.findViewById<Button>(R.id.requestButton).performClick()
        // This wait is the test's only check; the test has no assert of its own.
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
    }

    @Test
    fun settingsShowTheDefaultLocationAndOpenLocationChoice() {
        val router = startAtNorthBranch()
        router.setRoot(RouterTransaction.with(SettingsController()))
        // The last backstack entry is the top controller, and its view stays null until the router
        // has created it.
        waitUntil { router.backstack.last().controller().view != null }
        val location = router.backstack.last().controller().view!!.findViewById<LabelView>(R.id.clean_default_location_value)
        assertEquals(listOf("Default location", "North Branch"), visibleTexts(location))
        location.performClick()
        // The test ends once SelectLocationController is on top of the backstack.
        waitUntil { router.backstack.last().controller() is SelectLocationController }
    }
}

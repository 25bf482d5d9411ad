package com.ralrolix.reports

import android.preference.PreferenceManager
import android.view.View
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.bluelinelabs.conductor.Conductor
import com.bluelinelabs.conductor.Controller
import com.bluelinelabs.conductor.Router
import com.bluelinelabs.conductor.RouterTransaction
import com.ralrolix.reports.dashboard.DashboardActionsController
import com.ralrolix.reports.dashboard2.DashboardLibraryController
import com.ralrolix.reports.dashboard3.DashboardController
import com.ralrolix.reports.dashboard.modify.ReportSelectionController
import org.robolectric.fakes.RoboMenuItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class DashboardsTest : AppTest() {

    private lateinit var router: Router

    private val top: Controller get() = router.backstack.last().controller()

    private fun RecyclerView.laidOut(): RecyclerView = apply { measure(0, 0); layout(0, 0, 1000, 4000) }

    private fun list(id: Int): RecyclerView = top.view!!.findViewById<RecyclerView>(id).laidOut()

    private fun dashboardsOnServer(): List<*> = api("api/v3/reportingdashboards", "loc-north")["Data"] as List<*>

    /** Signs in, takes North Branch and opens the dashboard library as the drawer does. */
    private fun openLibrary() {
        signIn("ada@example.com", "secret-ada")
        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putString("location_id", "loc-north").putString("location_name", "North Branch").commit()
        val main = launch(MainActivity::class.java).get()
        router = Conductor.attachRouter(main, main.findViewById(R.id.rootFrame), null)
        router.setRoot(RouterTransaction.with(DashboardLibraryController()))
        waitUntil { top is DashboardLibraryController && top.view != null }
    }

    /** Opens the library's row titled [title] and waits for its report cards. */
    private fun openDashboard(title: String) {
        waitUntil { (list(R.id.dashboard_list).adapter?.itemCount ?: 0) > 0 }
        val rows = list(R.id.dashboard_list)
        (0 until rows.childCount).map { rows.getChildAt(it) }.first { title in visibleTexts(it) }.performClick()
        waitUntil { top is DashboardController && (top.view?.let { list(R.id.recycler).adapter?.itemCount } ?: 0) > 0 }
    }

    @Test
    fun theLibraryListsTheDashboardsAndOpensOneWithItsReports() {
        openLibrary()
        waitUntil { list(R.id.dashboard_list).adapter?.itemCount == dashboardsOnServer().size }
        openDashboard("Sales Overview")
        waitUntil { list(R.id.recycler).adapter?.itemCount == 3 }
        assertTrue(visibleTexts(list(R.id.recycler)).isNotEmpty())
    }

    @Test
    fun deletingADashboardLeavesItForTheLibrary() {
        openLibrary()
        val before = dashboardsOnServer().size
        openDashboard("Sales Overview")
        top.view!!.findViewById<View>(R.id.action_actions).performClick()
        waitUntil { top is DashboardActionsController && top.view != null }
        top.view!!.findViewById<Button>(R.id.action_delete).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitUntil { top is DashboardLibraryController }
        assertEquals(before - 1, dashboardsOnServer().size)
    }

    @Test
    fun copyingADashboardAsMineSavesANewOneAndOpensIt() {
        openLibrary()
        val before = dashboardsOnServer().size
        openDashboard("Sales Overview")
        top.view!!.findViewById<View>(R.id.action_actions).performClick()
        waitUntil { top is DashboardActionsController && top.view != null }
        top.view!!.findViewById<Button>(R.id.action_copy).performClick()
        waitUntil { top is ReportSelectionController && list(R.id.recycler).adapter?.itemCount == 3 }
        top.onOptionsItemSelected(RoboMenuItem(R.id.action_save))
        waitUntil { top is DashboardController && router.backstack.first().controller() is DashboardLibraryController }
        val dashboards = dashboardsOnServer()
        assertEquals(before + 1, dashboards.size)
        assertTrue(dashboards.any { (it as Map<*, *>)["Title"] == "(Copy) Sales Overview" })
    }
}

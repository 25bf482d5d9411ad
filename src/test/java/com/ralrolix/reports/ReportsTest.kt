package com.ralrolix.reports

import android.preference.PreferenceManager
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.bluelinelabs.conductor.Conductor
import com.bluelinelabs.conductor.Controller
import com.bluelinelabs.conductor.Router
import com.bluelinelabs.conductor.RouterTransaction
import com.ralrolix.reports.actions.ReportActionsController
import com.ralrolix.reports.dashboard.modify.ReportSelectionController
import com.ralrolix.reports.dashboard2.DashboardLibraryController
import com.ralrolix.reports.enummap.layout.ReportParentController
import com.ralrolix.reports.search.ReportSearchController
import org.robolectric.fakes.RoboMenuItem
import com.ralrolix.reports.library.ReportItem
import com.ralrolix.reports.library.ReportLibraryController
import com.mikepenz.fastadapter.FastAdapter
import com.ralrolix.reports.views.searchbox.SearchBox
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ReportsTest : AppTest() {

    private lateinit var router: Router

    private val top: Controller get() = router.backstack.last().controller()

    private fun list(id: Int = R.id.recycler): RecyclerView =
        top.view!!.findViewById<RecyclerView>(id).apply { measure(0, 0); layout(0, 0, 1000, 20000) }

    private fun reportsOnServer(): List<Map<*, *>> =
        (api("api/v3/reports", "loc-north")["Data"] as List<*>).map { it as Map<*, *> }

    private fun shownTitles(): List<String> {
        val adapter = list().adapter as FastAdapter<*>
        return (0 until adapter.itemCount).map { (adapter.getItem(it) as ReportItem).model.title }
    }

    /** Taps the library's row titled [title]. */
    private fun tapRow(title: String) {
        val position = shownTitles().indexOf(title)
        list().findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    /** Signs in with North Branch chosen and waits for MainActivity's root, the report library. */
    private fun openLibrary() {
        signIn("ada@example.com", "secret-ada")
        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putString("location_id", "loc-north").putString("location_name", "North Branch").commit()
        val main = launch(MainActivity::class.java).get()
        router = Conductor.attachRouter(main, main.findViewById(R.id.rootFrame), null)
        waitUntil { router.backstackSize > 0 && top is ReportLibraryController && top.view != null }
    }

    private fun openReport(title: String) {
        waitUntil { list().adapter?.itemCount == reportsOnServer().size }
        tapRow(title)
        waitUntil { top is ReportParentController && top.view != null }
    }

    private fun <T : View> View.find(type: Class<T>): T? = when {
        type.isInstance(this) -> type.cast(this)
        this is ViewGroup -> (0 until childCount).asSequence().mapNotNull { getChildAt(it).find(type) }.firstOrNull()
        else -> null
    }

    @Test
    fun theLibraryListsTheReportsAndOpensOneThatRuns() {
        openLibrary()
        waitUntil { list().adapter?.itemCount == reportsOnServer().size }
        openReport("Open Jobs")
        // The actions open up once the report has been executed.
        waitUntil { top.view!!.findViewById<View>(R.id.actions_button).isEnabled }
        assertTrue(!ShadowToast.showedToast(app.getString(R.string.error_loading_report)))
    }

    @Test
    fun searchingByTitleNarrowsTheList() {
        openLibrary()
        waitUntil { list().adapter?.itemCount == reportsOnServer().size }
        top.view!!.findViewById<View>(R.id.search_icon).performClick()
        val input = top.view!!.findViewById<SearchBox>(R.id.searchbox).find(android.widget.EditText::class.java)!!
        input.requestFocus()
        waitUntil { top.view!!.findViewById<SearchBox>(R.id.searchbox).isSearchOpen }
        input.setText("jobs")
        waitUntil { list().adapter?.itemCount == 2 }
        assertEquals(setOf("Jobs per Week", "Open Jobs"), shownTitles().toSet())
    }

    /** Opens [title] and, once it has run, its actions screen. */
    private fun openActions(title: String) {
        openLibrary()
        openReport(title)
        waitUntil { top.view!!.findViewById<View>(R.id.actions_button).isEnabled }
        top.view!!.findViewById<View>(R.id.actions_button).performClick()
        waitUntil { top is ReportActionsController && top.view != null }
    }

    private fun confirm() {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
    }

    @Test
    fun favoritingAReportMarksItOnTheServer() {
        openActions("Open Jobs")
        top.view!!.findViewById<View>(R.id.action_mark_favorite).performClick()
        waitUntil { top is ReportParentController }
        assertEquals(true, reportsOnServer().first { it["ReportID"] == "rpt-open-jobs" }["Favorited"])
    }

    @Test
    fun deletingAReportAfterConfirmingRemovesItFromTheLibrary() {
        openActions("Open Jobs")
        val before = reportsOnServer().size
        top.view!!.findViewById<View>(R.id.action_delete).performClick()
        confirm()
        waitUntil { top is ReportParentController }
        assertEquals(before - 1, reportsOnServer().size)
        router.popCurrentController()
        waitUntil { top is ReportLibraryController && list().adapter?.itemCount == before - 1 }
        assertTrue("Open Jobs" !in visibleTexts(list()))
    }

    @Test
    fun pickingReportsReturnsTheSelectionToTheDashboardEditor() {
        openLibrary()
        router.setRoot(RouterTransaction.with(DashboardLibraryController()))
        waitUntil { top is DashboardLibraryController && top.view != null }
        top.view!!.findViewById<View>(R.id.create_dashboard_button).performClick()
        waitUntil { top is ReportSelectionController && top.view != null }
        top.view!!.findViewById<View>(R.id.action_add_report).performClick()
        waitUntil { top is ReportSearchController && list().adapter?.itemCount == reportsOnServer().size }
        val rows = list()
        rows.getChildAt(0).performClick()
        rows.getChildAt(1).performClick()
        top.onOptionsItemSelected(RoboMenuItem(R.id.action_apply))
        waitUntil { top is ReportSelectionController && list().adapter?.itemCount == 2 }
    }
}

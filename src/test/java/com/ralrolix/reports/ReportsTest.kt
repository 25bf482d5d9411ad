/*
 * End-to-end tests of the report library, the report screen and its actions, run in MainActivity's
 * Conductor router after signing in with North Branch chosen. The router's last backstack entry is
 * the screen under test. Helpers lay out its RecyclerView by hand, read row titles from the
 * FastAdapter's ReportItem models, and tap rows by adapter position. Server state is read with api
 * and changed with post and server.addRecord, so each test compares what the screen does with what
 * the server then holds. Asynchronous results are awaited with waitUntil on the controller type,
 * view state, toasts or server data.
 */
package com.ralrolix.reports

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import android.widget.ListView
import android.widget.TextView
import com.ralrolix.design.DialogItem
import com.ralrolix.reports.chartmodels.EditReportController
import com.ralrolix.reports.enummap.layout.ReportVisualizationArgs
import com.ralrolix.reports.selection.BasicListItem
import com.ralrolix.reports.selection.putArgs
import com.evrencoskun.tableview.TableView
import androidx.recyclerview.widget.RecyclerView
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
import com.ralrolix.reports.views.highchart.AccuChart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ReportsTest : AppTest() {

    /**
     * Set by openLibrary, or by a test that calls startAtNorthBranch itself; any read of top
     * before that throws UninitializedPropertyAccessException.
     */
    private lateinit var router: Router

    /**
     * Recomputed on every read, so after a push or pop it names the new top screen; last() throws
     * when the backstack is empty.
     */
    private val top: Controller get() = router.backstack.last().controller()

    /**
     * Measure specs of 0 are UNSPECIFIED, and the 20000-pixel height lets every row get a view
     * holder, so rows can be looked up by position.
     */
    private fun list(id: Int = R.id.recycler): RecyclerView =
        top.view!!.findViewById<RecyclerView>(id).apply { measure(0, 0); layout(0, 0, 1000, 20000) }

    private fun reportsOnServer(): List<Map<*, *>> =
        (api("api/v3/reports", "loc-north")["Data"] as List<*>).map { it as Map<*, *> }

    private fun shownTitles(): List<String> {
        // The casts fail the test if the library list uses another adapter or item type.
        val adapter = list().adapter as FastAdapter<*>
        return (0 until adapter.itemCount).map { (adapter.getItem(it) as ReportItem).model.title }
    }

    /** Taps the library's row titled [title]. */
    private fun tapRow(title: String) {
        // A title that is not shown gives -1, for which no holder exists, so the `!!` below fails
        // the test.
        val position = shownTitles().indexOf(title)
        list().findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    /** Signs in with North Branch chosen and waits for MainActivity's root, the report library. */
    private fun openLibrary() {
        router = startAtNorthBranch()
        // The backstackSize check comes first so that top, which calls last(), is not read on an
        // empty backstack.
        waitUntil { router.backstackSize > 0 && top is ReportLibraryController && top.view != null }
    }

    private fun openReport(title: String) {
        // Waiting for the full server count makes sure the row for title is bound before tapRow
        // looks it up.
        waitUntil { list().adapter?.itemCount == reportsOnServer().size }
        tapRow(title)
        waitUntil { top is ReportParentController && top.view != null }
    }

    /** POSTs [body] to the stand-in server at [path] as the signed-in user, at North Branch. */
    private fun <T : View> View.find(type: Class<T>): T? = when {
        // Depth-first search: the view itself if it has the type, otherwise the first match found
        // among the children in order, otherwise null.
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
        // A failed load would have shown this toast, so its absence, with the button enabled,
        // means the report ran.
        assertTrue(!ShadowToast.showedToast(app.getString(R.string.error_loading_report)))
    }

    @Test
    fun openingAChartReportShowsTheChart() {
        openLibrary()
        openReport("Sales by Category")
        waitUntil { top.view!!.findViewById<View>(R.id.actions_button).isEnabled }
        val chart = top.view!!.findViewById<AccuChart>(R.id.highchart)
        assertEquals(View.VISIBLE, chart.visibility)
        // The chart must be visible and must have options set, which shows it was configured from
        // the report.
        assertTrue(chart.options != null)
        assertTrue(!ShadowToast.showedToast(app.getString(R.string.error_loading_report)))
    }

    @Test
    fun aReportThatFailsToLoadShowsTheLoadError() {
        openLibrary()
        // Opens a report id directly as the new root, skipping the library, and expects the
        // load-error toast.
        router.setRoot(RouterTransaction.with(ReportParentController(ReportVisualizationArgs("rpt-gone").putArgs())))
        waitUntil { ShadowToast.showedToast(app.getString(R.string.error_loading_report)) }
    }

    @Test
    fun filteringByTypeNarrowsTheList() {
        openLibrary()
        waitUntil { list().adapter?.itemCount == reportsOnServer().size }
        // The type filter opens a dialog holding a ListView of DialogItem entries.
        top.view!!.findViewById<View>(R.id.report_type_filter).performClick()
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val types = ShadowDialog.getLatestDialog().window!!.decorView.find(ListView::class.java)!!
        // The position of "Company Reports" is found by label, and performItemClick with a null
        // view still reaches the list's item click listener.
        types.performItemClick(null, (0 until types.count).first { (types.getItemAtPosition(it) as DialogItem).label == "Company Reports" }, 0)
        // After filtering, exactly one title, "Top Customers", must remain.
        waitUntil { shownTitles() == listOf("Top Customers") }
    }

    @Test
    fun pullingTheLibraryToRefreshListsNewReports() {
        openLibrary()
        waitUntil { list().adapter?.itemCount == reportsOnServer().size }
        // The new report is added on the server after the list has loaded, so only the refresh can
        // bring it into the list.
        post("api/v3/reports", mapOf("Title" to "Late Jobs", "ReportType" to 3, "Definition" to mapOf("Entity" to "Jobs")))
        pullToRefresh(top.view!!.findViewById(R.id.refresh))
        waitUntil { "Late Jobs" in shownTitles() }
    }

    /** The report screen's table, toggled on from the chart. */
    private fun table(): TableView = top.view!!.findViewById<View>(R.id.table_frame).find(TableView::class.java)!!
        .apply { measure(0, 0); layout(0, 0, 4000, 20000) }

    private fun openTable(title: String) {
        openLibrary()
        openReport(title)
        waitUntil { top.view!!.findViewById<View>(R.id.actions_button).isEnabled }
        // Calls the controller's menu handler directly with a fake menu item, skipping the
        // toolbar; only the item id matters to the handler.
        top.onOptionsItemSelected(RoboMenuItem(R.id.action_edit))
    }

    @Test
    fun sortingByAColumnReordersTheRows() {
        openTable("Open Jobs")
        waitUntil { "J-505" in visibleTexts(table()) }
        // Before sorting, J-501 comes before J-505.
        assertTrue(visibleTexts(table()).indexOf("J-501") < visibleTexts(table()).indexOf("J-505"))
        tapText(table(), "Created")
        // The range check also fails when J-505 is absent, because -1 is not in 0 until
        // indexOf("J-501").
        waitUntil { visibleTexts(table()).let { it.indexOf("J-505") in 0 until it.indexOf("J-501") } }
    }

    @Test
    fun tappingAGroupOpensItsChildTable() {
        openTable("Sales by Category")
        waitUntil { "Services > Repair" in visibleTexts(table()) }
        // Tapping a group row replaces the rows with that group's children, so the sibling group
        // "Services > Repair" must disappear while the tapped one stays.
        tapText(table(), "Parts > Filters")
        waitUntil { "Services > Repair" !in visibleTexts(table()) }
        assertTrue("Parts > Filters" in visibleTexts(table()))
    }

    private fun timeSpan(reportId: String): String =
        ((api("api/v3/reports/$reportId", "loc-north")["Data"] as Map<*, *>)["Definition"] as Map<*, *>)
            .let { (it["TimeFrame"] as Map<*, *>)["TimeSpan"].toString().removeSuffix(".0") }

    /** Opens [title], sets its date range in the editor and comes back to the report screen, which offers save and discard. */
    private fun editDateRange(title: String) {
        openActions(title)
        top.view!!.findViewById<View>(R.id.action_edit_report).performClick()
        // The editor's loader must be hidden as well, so the selection below applies to a report
        // that has loaded.
        waitUntil { top is EditReportController && top.view?.findViewById<View>(R.id.loader)?.visibility != View.VISIBLE }
        (top as EditReportController).onItemSelected(BasicListItem("3", "Last 30 Days"), 1)
        // Pops every screen above the report screen, because the editor may sit more than one
        // level above it.
        while (top !is ReportParentController) router.popCurrentController()
        // Only a changed report shows an enabled, visible save action, so this wait confirms that
        // the edit took effect.
        waitUntil { top.view!!.findViewById<View>(R.id.action_save).let { it.visibility == View.VISIBLE && it.isEnabled } }
    }

    @Test
    fun savingACompanyReportsEditsUpdatesItOnTheServer() {
        editDateRange("Top Customers")
        top.view!!.findViewById<View>(R.id.action_save).performClick()
        // Saving a company report must write the new TimeSpan key to the server.
        waitUntil { timeSpan("rpt-top-cust") == "3" }
    }

    @Test
    fun discardingEditsLeavesTheReportOnTheServerAsItWas() {
        editDateRange("Open Jobs")
        // Back with unsaved edits asks for confirmation; confirming discards the edits and returns
        // to the library.
        router.handleBack()
        confirm()
        waitUntil { top is ReportLibraryController }
        // The server still holds the original TimeSpan, 13.
        assertEquals("13", timeSpan("rpt-open-jobs"))
    }

    @Test
    fun searchingByTitleNarrowsTheList() {
        openLibrary()
        waitUntil { list().adapter?.itemCount == reportsOnServer().size }
        top.view!!.findViewById<View>(R.id.search_icon).performClick()
        // The SearchBox holds an EditText, which the depth-first find locates.
        val input = top.view!!.findViewById<SearchBox>(R.id.searchbox).find(android.widget.EditText::class.java)!!
        // The input is focused before waiting, and the search box then counts as open.
        input.requestFocus()
        waitUntil { top.view!!.findViewById<SearchBox>(R.id.searchbox).isSearchOpen }
        input.setText("jobs")
        // "jobs" matches two titles regardless of case, and comparing sets ignores their order.
        waitUntil { list().adapter?.itemCount == 2 }
        assertEquals(setOf("Jobs per Week", "Open Jobs"), shownTitles().toSet())
    }

    /** Opens [title] (after [before], once signed in) and, once it has run, its actions screen. */
    private fun openActions(title: String, before: () -> Unit = {}) {
        openLibrary()
        // before runs after the library is open but before the report opens, so server changes
        // made there are seen when the report loads.
        before()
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
        // Marking a favorite closes the actions screen and returns to the report.
        waitUntil { top is ReportParentController }
        assertEquals(true, reportsOnServer().first { it["ReportID"] == "rpt-open-jobs" }["Favorited"])
    }

    @Test
    fun resettingAfterConfirmingDropsTheUsersVersion() {
        // The user's saved version of a report that isn't theirs is what reset drops.
        openActions("Sales by Category") {
            // The body reuses the server's current Definition unchanged, so the saved user version
            // differs from the report only in being the user's.
            post("api/v3/reports/rpt-sales-cat/save", mapOf("Definition" to (api("api/v3/reports/rpt-sales-cat", "loc-north")["Data"] as Map<*, *>)["Definition"]))
        }
        top.view!!.findViewById<View>(R.id.action_reset).performClick()
        confirm()
        waitUntil { ((api("api/v3/reports/rpt-sales-cat", "loc-north")["Data"] as Map<*, *>)["Versions"] as List<*>).isEmpty() }
    }

    @Test
    fun resettingAReportWithoutTheUsersVersionFailsAndCanBeTriedAgain() {
        openActions("Sales by Category")
        val reset = top.view!!.findViewById<View>(R.id.action_reset)
        reset.performClick()
        confirm()
        // With no user version the reset fails with the "Failed to update" toast, and the button
        // must be enabled again so the reset can be tried again.
        waitUntil { reset.isEnabled && ShadowToast.getTextOfLatestToast() == "Failed to update" }
    }

    @Test
    fun refreshingRunsTheReportAgainOnTheServersData() {
        openActions("Open Jobs")
        // The report screen stays below the actions screen in the backstack, so its view is held
        // here and read while actions is on top.
        val shown = router.backstack.first { it.controller() is ReportParentController }.controller().view!!
        assertEquals("3", shown.findViewById<TextView>(R.id.value_label).text.toString())
        // Adds a fourth job to loc-north, which moves the report's value from 3 to 4 once it runs
        // again.
        server.addRecord("Jobs", mapOf("CompanyID" to "loc-north", "JobID" to "J-508", "Status" to "Scheduled"))
        top.view!!.findViewById<View>(R.id.action_refresh_data).performClick()
        // Refreshing data must both return to the report screen and show the new count.
        waitUntil { top is ReportParentController && shown.findViewById<TextView>(R.id.value_label).text.toString() == "4" }
    }

    @Test
    fun deletingAReportAfterConfirmingRemovesItFromTheLibrary() {
        openActions("Open Jobs")
        // The count is taken before the delete; afterwards the server and the library must each
        // hold one report fewer.
        val before = reportsOnServer().size
        top.view!!.findViewById<View>(R.id.action_delete).performClick()
        confirm()
        waitUntil { top is ReportParentController }
        assertEquals(before - 1, reportsOnServer().size)
        // The library is below the report screen, so one pop reaches it, and it must reload
        // without the deleted report.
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
        // Every report is listed in the picker before any row is tapped.
        waitUntil { top is ReportSearchController && list().adapter?.itemCount == reportsOnServer().size }
        val rows = list()
        // The first two laid-out rows are tapped by child index, which works because both are on
        // screen.
        rows.getChildAt(0).performClick()
        rows.getChildAt(1).performClick()
        top.onOptionsItemSelected(RoboMenuItem(R.id.action_apply))
        // Applying returns to the dashboard editor, which must list exactly the two reports that
        // were picked.
        waitUntil { top is ReportSelectionController && list().adapter?.itemCount == 2 }
    }
}

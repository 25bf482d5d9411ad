/*
 * Drives the dashboard screens end to end under Robolectric. Each test signs in at North Branch
 * through AppTest, sets DashboardLibraryController as the router's root, then taps views and menu
 * items, and each time waits on the main looper until the expected controller is on top of the
 * backstack. Results are checked on screen, through RecyclerViews laid out by hand, and on the
 * StubServer, through api calls for loc-north or loc-south. Every helper reads the router field,
 * so openLibrary has to run before any of them.
 */
package com.ralrolix.reports

import android.app.DatePickerDialog
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ListView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bluelinelabs.conductor.Controller
import com.bluelinelabs.conductor.Router
import com.bluelinelabs.conductor.RouterTransaction
import com.mikepenz.fastadapter.FastAdapter
import com.ralrolix.reports.dashboard.DashboardActionsController
import com.ralrolix.reports.dashboard.modify.CopyLocationController
import com.ralrolix.reports.dashboard.modify.ReportSelectionController
import com.ralrolix.reports.dashboard2.DashboardLibraryController
import com.ralrolix.reports.dashboard3.DashboardController
import com.ralrolix.reports.enummap.layout.ReportParentController
import com.ralrolix.reports.search.ReportSearchController
import com.ralrolix.reports.selection.CustomDatesController
import com.ralrolix.reports.selection.MultiOptionSelectionController
import com.ralrolix.reports.selection.SingleSelectionController
import com.ralrolix.reports.views.searchbox.SearchBox
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class DashboardsTest : AppTest() {

    /**
     * Set only by openLibrary; a helper called before it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var router: Router

    /**
     * Read again on each use, so after a push or pop it names the new top screen; last() throws if
     * the backstack is empty.
     */
    private val top: Controller get() = router.backstack.last().controller()

    /**
     * Nothing lays the list out during these tests, so this measures it with an unspecified spec
     * and lays it out at 1000 by 4000 pixels; only then does it create child views, which every
     * row lookup below reads through getChildAt.
     */
    private fun RecyclerView.laidOut(): RecyclerView = apply { measure(0, 0); layout(0, 0, 1000, 4000) }

    /**
     * top.view!! throws while the top controller has no view yet; inside waitUntil that
     * RuntimeException just counts as not yet.
     */
    private fun list(id: Int): RecyclerView = top.view!!.findViewById<RecyclerView>(id).laidOut()

    /**
     * Asks the StubServer with the signed-in account's token, so tests can compare dashboard
     * counts before and after a change.
     */
    private fun dashboardsOnServer(): List<*> = api("api/v3/reportingdashboards", "loc-north")["Data"] as List<*>

    /** Signs in, takes North Branch and opens the dashboard library as the drawer does. */
    private fun openLibrary() {
        router = startAtNorthBranch()
        router.setRoot(RouterTransaction.with(DashboardLibraryController()))
        waitUntil { top is DashboardLibraryController && top.view != null }
    }

    /** Opens the library's row titled [title] and waits for its report cards. */
    private fun openDashboard(title: String) {
        // A missing adapter counts as zero rows, so this waits until the list has both an adapter
        // and at least one row.
        waitUntil { (list(R.id.dashboard_list).adapter?.itemCount ?: 0) > 0 }
        val rows = list(R.id.dashboard_list)
        (0 until rows.childCount).map { rows.getChildAt(it) }.first { title in visibleTexts(it) }.performClick()
        // The cards load after the screen opens, so this waits for DashboardController to have a
        // view and at least one item; the let covers a view that is still null.
        waitUntil { top is DashboardController && (top.view?.let { list(R.id.recycler).adapter?.itemCount } ?: 0) > 0 }
    }

    @Test
    fun theLibraryListsTheDashboardsAndOpensOneWithItsReports() {
        openLibrary()
        // The library shows exactly as many rows as the server holds for loc-north.
        waitUntil { list(R.id.dashboard_list).adapter?.itemCount == dashboardsOnServer().size }
        openDashboard("Sales Overview")
        waitUntil { list(R.id.recycler).adapter?.itemCount == 3 }
        assertTrue(visibleTexts(list(R.id.recycler)).isNotEmpty())
    }

    @Test
    fun deletingADashboardLeavesItForTheLibrary() {
        openLibrary()
        // Read before the delete, so the final count can be checked against it.
        val before = dashboardsOnServer().size
        openDashboard("Sales Overview")
        openActions()
        top.view!!.findViewById<Button>(R.id.action_delete).performClick()
        // The delete button opens a confirm dialog, which is the latest one Robolectric has seen;
        // its positive button confirms.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitUntil { top is DashboardLibraryController }
        // Both the return to the library and the server count show the delete.
        assertEquals(before - 1, dashboardsOnServer().size)
    }

    @Test
    fun copyingADashboardAsMineSavesANewOneAndOpensIt() {
        openLibrary()
        val before = dashboardsOnServer().size
        openReportSelectionThrough(R.id.action_copy)
        top.onOptionsItemSelected(RoboMenuItem(R.id.action_save))
        // Checking the backstack's first entry makes sure the copy opened on top of the library
        // rather than replacing it.
        waitUntil { top is DashboardController && router.backstack.first().controller() is DashboardLibraryController }
        val dashboards = dashboardsOnServer()
        assertEquals(before + 1, dashboards.size)
        // The copy keeps the source's title with "(Copy) " put in front.
        assertTrue(dashboards.any { (it as Map<*, *>)["Title"] == "(Copy) Sales Overview" })
    }

    /** The kinds and titles of the open dashboard's cards, as laid out. */
    private fun cards(): List<Pair<String, String>> {
        // Pairs each adapter item's class name with the first text of the child at the same index.
        // This works while every card fits in the 4000-pixel layout; a missing child throws, which
        // waitUntil treats as not yet.
        val rows = list(R.id.recycler)
        val adapter = rows.adapter as FastAdapter<*>
        return (0 until adapter.itemCount).map { adapter.getItem(it)!!.javaClass.simpleName to visibleTexts(rows.getChildAt(it)).first() }
    }

    /** Opens the open dashboard's actions and waits for their buttons to show on this first open. */
    private fun openActions() {
        // The buttons only show once the actions screen has loaded, so the wait checks their three
        // labels instead of the controller alone.
        top.view!!.findViewById<View>(R.id.action_actions).performClick()
        waitUntil { top is DashboardActionsController && visibleTexts(top.view!!).containsAll(listOf("Edit", "Share Dashboard", "Delete")) }
    }

    /** Opens Sales Overview's actions and, through [action], the report selection with its three reports. */
    private fun openReportSelectionThrough(action: Int) {
        openDashboard("Sales Overview")
        openActions()
        top.view!!.findViewById<View>(action).performClick()
        // Sales Overview has three reports, so the selection is ready once its list holds three
        // rows.
        waitUntil { top is ReportSelectionController && list(R.id.recycler).adapter?.itemCount == 3 }
    }

    @Test
    fun aDashboardShowsAChartOrTopListCardForEachReport() {
        openLibrary()
        openDashboard("Sales Overview")
        waitUntil { cards().size == 3 }
        // Both the order and the item class of each card are fixed: two charts, then the top list.
        assertEquals(listOf("ChartReportItem" to "Sales by Category", "ChartReportItem" to "Monthly Sales",
            "ListReportItem" to "Top Customers"), cards())
    }

    @Test
    fun aMetricCardShowsItsValueAndOpensItsReport() {
        openLibrary()
        openDashboard("My Jobs")
        waitUntil { cards().size == 2 }
        // My Jobs has two cards, with the metric card first.
        assertEquals("MetricReportItem" to "Open Jobs", cards()[0])
        val card = list(R.id.recycler).getChildAt(0)
        // The metric's value is shown as its own text, "3".
        assertTrue("3" in visibleTexts(card))
        card.performClick()
        waitUntil { top is ReportParentController && top.view != null }
        // The Actions button is enabled only once the report has loaded, and only then is the
        // action bar title checked.
        waitUntil { top.view!!.findViewById<View>(R.id.actions_button).isEnabled }
        assertEquals("Open Jobs", (router.activity as AppCompatActivity).supportActionBar!!.title)
    }

    /** Opens Sales Overview and picks [option] from its date range choices. */
    private fun overrideDateRange(option: String) {
        openLibrary()
        openDashboard("Sales Overview")
        waitUntil { cards().size == 3 }
        top.view!!.findViewById<View>(R.id.action_date_range).performClick()
        waitUntil { top is SingleSelectionController && top.view != null }
        // The date range choices come up as a SingleSelectionController, and tapping a row picks
        // it.
        tap(R.id.recycler, option)
    }

    @Test
    fun overridingTheDateRangeRerunsEveryReportForIt() {
        overrideDateRange("Today")
        // No sale is dated today: the top list has no rows for it once the cards are run again.
        waitUntil { top is DashboardController && cards().size == 3 && cards()[2] == ("NoDataReportItem" to "Top Customers") }
        // The dashboard's date range button then shows the chosen option.
        assertTrue("Today" in visibleTexts(top.view!!.findViewById(R.id.action_date_range)))
    }

    @Test
    fun aWeekPresetRerunsEveryReportForThatWeek() {
        // North Branch's business week starts on Sunday; Lake School bought nothing in the last week.
        overrideDateRange("Last Week (Sun)")
        // Waits for the label and the cards to match, so the later check reads the rerun cards and
        // not the earlier ones.
        waitUntil { top is DashboardController && cards().size == 3 && "Last Week (Sun)" in visibleTexts(top.view!!.findViewById(R.id.action_date_range)) }
        // The third card is Top Customers, whose rows must leave out Lake School for that week.
        assertTrue("Lake School" !in visibleTexts(list(R.id.recycler).getChildAt(2)))
    }

    @Test
    fun customDatesOverrideTheDateRangeOfEveryReport() {
        overrideDateRange("Custom")
        // idleFor moves the main looper's clock 100 ms further on each pass, so tasks posted with
        // a delay also run while the test waits for the custom dates screen.
        waitUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); top is CustomDatesController && top.view != null }
        val captions = listOf(R.id.calendar_start_date, R.id.calendar_end_date).map { visibleTexts(top.view!!.findViewById(it)).firstOrNull() }
        assertEquals(listOf("Start date", "End date"), captions)
        // The start is set to day 1 and the end to day 31; updateDate counts months from 0, so 0
        // means January 2000.
        for ((id, day) in listOf(R.id.calendar_start_date to 1, R.id.calendar_end_date to 31)) {
            top.view!!.findViewById<View>(id).performClick()
            val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
            picker.updateDate(2000, 0, day)
            picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        top.onOptionsItemSelected(RoboMenuItem(R.id.action_apply))
        waitUntil { top is DashboardController && cards().size == 3 }
        assertEquals("NoDataReportItem" to "Top Customers", cards()[2])
        // January 2000 shows as "01/01/2000 - 01/31/2000" on the date range button, and no sale
        // falls in that range, so Top Customers shows as NoDataReportItem.
        assertTrue("01/01/2000 - 01/31/2000" in visibleTexts(top.view!!.findViewById(R.id.action_date_range)))
    }

    @Test
    fun favoritingReloadsTheDashboardAndARefreshThenDoesNotDoubleTheCards() {
        openLibrary()
        openDashboard("Sales Overview")
        waitUntil { cards().size == 3 }
        openActions()
        top.view!!.findViewById<View>(R.id.action_favorite).performClick()
        waitUntil { top is DashboardController && top.view != null }
        // After the reload, waits until the favorite icon was built from ic_favorite_empty, which
        // matches the Favorited false on the server checked below.
        waitUntil { shadowOf(top.view!!.findViewById<ImageView>(R.id.favorite_icon).drawable).createdFromResId == R.drawable.ic_favorite_empty }
        val refresh = top.view!!.findViewById<SwipeRefreshLayout>(R.id.refresh)
        // Calls the layout's listener directly and waits until the refresh ends; the card count
        // must still be three afterwards.
        pullToRefresh(refresh)
        waitUntil { !refresh.isRefreshing }
        assertEquals(3, cards().size)
        assertEquals(false, dashboardsOnServer().map { it as Map<*, *> }.first { it["Title"] == "Sales Overview" }["Favorited"])
    }

    /** Taps the row of the list [id] that shows [text]. */
    private fun tap(id: Int, text: String) {
        val rows = list(id)
        (0 until rows.childCount).map { rows.getChildAt(it) }.first { text in visibleTexts(it) }.performClick()
    }

    /**
     * Takes the first visible text of each laid-out row; a row with no visible text makes first()
     * throw.
     */
    private fun titlesIn(id: Int): List<String> = list(id).let { rows -> (0 until rows.childCount).map { visibleTexts(rows.getChildAt(it)).first() } }

    /**
     * Saves from the selection screen and waits until the dashboard it opens shows [cardCount]
     * cards.
     */
    private fun saveAndOpen(cardCount: Int) {
        top.onOptionsItemSelected(RoboMenuItem(R.id.action_save))
        waitUntil { top is DashboardController && top.view != null && cards().size == cardCount }
    }

    @Test
    fun creatingADashboardPostsItsTitleAndReportsAndOpensIt() {
        openLibrary()
        val before = dashboardsOnServer().size
        top.view!!.findViewById<View>(R.id.create_dashboard_button).performClick()
        waitUntil { top is ReportSelectionController && top.view != null }
        top.view!!.findViewById<EditText>(R.id.title_input).setText("Field Work")
        top.view!!.findViewById<View>(R.id.action_add_report).performClick()
        // The report search lists five reports to add from.
        waitUntil { top is ReportSearchController && list(R.id.recycler).adapter?.itemCount == 5 }
        listOf("Open Jobs", "Top Customers", "Monthly Sales").forEach { tap(R.id.recycler, it) }
        top.onOptionsItemSelected(RoboMenuItem(R.id.action_apply))
        // The three tapped reports come back to the selection screen as its rows.
        waitUntil { top is ReportSelectionController && list(R.id.recycler).adapter?.itemCount == 3 }
        val rows = list(R.id.recycler)
        (0 until rows.childCount).map { rows.getChildAt(it) }.first { "Top Customers" in visibleTexts(it) }.findViewById<View>(R.id.action_icon).performClick()
        // Tapping the row icon of Top Customers drops that report, which leaves two.
        waitUntil { list(R.id.recycler).adapter?.itemCount == 2 }
        // Read before saving, so the order of the opened cards can be compared with the order
        // chosen.
        val chosen = titlesIn(R.id.recycler)
        saveAndOpen(2)
        assertEquals(chosen, cards().map { it.second })
        val dashboards = dashboardsOnServer().map { it as Map<*, *> }
        assertEquals(before + 1, dashboards.size)
        // The new dashboard's Reports list on the server matches the two rows that were kept.
        assertEquals(2, (dashboards.single { it["Title"] == "Field Work" }["Reports"] as List<*>).size)
    }

    @Test
    fun savingADashboardWithoutATitleMarksTheTitleField() {
        openLibrary()
        top.view!!.findViewById<View>(R.id.create_dashboard_button).performClick()
        waitUntil { top is ReportSelectionController && top.view != null }
        top.onOptionsItemSelected(RoboMenuItem(R.id.action_save))
        // Saving with an empty title never leaves the screen; the wait ends once the field shows
        // this error text.
        waitUntil { top.view!!.findViewById<EditText>(R.id.title_input).error == "This field is required" }
    }

    @Test
    fun aDashboardEditedByDraggingIsPutAndOpensWithItsReportsInTheSavedOrder() {
        openLibrary()
        val before = dashboardsOnServer().size
        openReportSelectionThrough(R.id.action_edit)
        // A drag of the last row to the top moves it one place at a time, then drops it.
        val editor = top as ReportSelectionController
        // A drag reports each one-place move from position to position, then a drop from the
        // original index to the final one: 2 to 1, 1 to 0, then dropped at 0 from 2.
        editor.itemTouchOnMove(2, 1)
        editor.itemTouchOnMove(1, 0)
        editor.itemTouchDropped(2, 0)
        saveAndOpen(3)
        val order = listOf("Top Customers", "Sales by Category", "Monthly Sales")
        assertEquals(order, cards().map { it.second })
        val dashboards = dashboardsOnServer().map { it as Map<*, *> }
        // Editing replaces the dashboard on the server instead of adding one, so the count stays
        // the same.
        assertEquals(before, dashboards.size)
        assertEquals(listOf("rpt-top-cust", "rpt-sales-cat", "rpt-sales-month"),
            (dashboards.single { it["Title"] == "Sales Overview" }["Reports"] as List<*>).map { (it as Map<*, *>)["ReportID"] })
    }

    @Test
    fun copyingAsCompanySavesACompanyDashboard() {
        openLibrary()
        openReportSelectionThrough(R.id.action_company)
        saveAndOpen(3)
        val copies = dashboardsOnServer().map { it as Map<*, *> }.filter { it["Title"] == "Sales Overview" }
        // Moshi's untyped Map adapter reads JSON numbers as Double. Two dashboards are expected to
        // carry this title, the original and the copy, and both must have type 4.
        assertEquals(listOf(4.0, 4.0), copies.map { it["DashboardType"] })
    }

    @Test
    fun copyingToOtherLocationsLeavesOutTheCurrentOneAndCopiesThere() {
        openLibrary()
        openDashboard("Sales Overview")
        openActions()
        top.view!!.findViewById<View>(R.id.action_copy_to_another_location).performClick()
        waitUntil { top is CopyLocationController && top.view != null }
        // The location button takes taps only once its listener is set, so the test waits for the
        // listener before tapping it.
        waitUntil { top.view!!.findViewById<View>(R.id.action_location).hasOnClickListeners() }
        top.view!!.findViewById<View>(R.id.action_location).performClick()
        waitUntil { top is MultiOptionSelectionController && (list(R.id.recycler).adapter?.itemCount ?: 0) > 0 }
        // The location choices leave out North Branch, the current location.
        assertEquals(listOf("South Branch", "East Branch"), titlesIn(R.id.recycler))
        tap(R.id.recycler, "South Branch")
        top.onOptionsItemSelected(RoboMenuItem(R.id.action_apply))
        waitUntil { top is CopyLocationController }
        top.onOptionsItemSelected(RoboMenuItem(R.id.action_save))
        waitUntil { top is DashboardActionsController }
        // Reads loc-south's dashboards with the same token to find the copy there.
        assertTrue((api("api/v3/reportingdashboards", "loc-south")["Data"] as List<*>).any { (it as Map<*, *>)["Title"] == "Sales Overview" })
    }

    @Test
    fun theLibraryFiltersByTypeAndSearches() {
        openLibrary()
        // The library starts with two dashboards under the default type filter.
        waitUntil { list(R.id.dashboard_list).adapter?.itemCount == 2 }
        // Picks the type filter's option at [position] (0 All, 2 Company Dashboards).
        fun pickType(position: Int) {
            top.view!!.findViewById<View>(R.id.dashboard_type_filter).performClick()
            waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
            // The filter opens a dialog; this finds the ListView in its decor view and clicks the
            // row at [position] directly.
            ShadowDialog.getLatestDialog().window!!.decorView.find(ListView::class.java)!!.performItemClick(null, position, 0)
        }
        pickType(2)
        // Company Dashboards leaves only Sales Overview in the list.
        waitUntil { titlesIn(R.id.dashboard_list) == listOf("Sales Overview") }
        assertTrue("Company Dashboards" in visibleTexts(top.view!!.findViewById(R.id.dashboard_type_filter)))
        pickType(0)
        waitUntil { list(R.id.dashboard_list).adapter?.itemCount == 2 }
        top.view!!.findViewById<View>(R.id.search_button).performClick()
        // The search field is an EditText somewhere inside SearchBox, so find digs it out of the
        // tree.
        top.view!!.findViewById<SearchBox>(R.id.search_view).find(EditText::class.java)!!.setText("jobs")
        waitUntil { titlesIn(R.id.dashboard_list) == listOf("My Jobs") }
    }

    /**
     * Searches depth first, checking the view itself before its children, and returns the first
     * match or null.
     */
    private fun <T : View> View.find(type: Class<T>): T? = when {
        type.isInstance(this) -> type.cast(this)
        this is ViewGroup -> (0 until childCount).asSequence().mapNotNull { getChildAt(it).find(type) }.firstOrNull()
        else -> null
    }
}

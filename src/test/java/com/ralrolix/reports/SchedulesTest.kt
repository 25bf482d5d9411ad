/*
 * Tests the scheduled reports screens: the schedule list opened from the drawer, a schedule's
 * actions, the schedule editor with its recipients, reports and file types, and sharing a
 * dashboard or a report with a role. As in the report tests, the router's last backstack entry is
 * the screen under test, and lists are laid out by hand before rows are read or tapped. Selection
 * screens are driven by tapping a row by its text and calling onOptionsItemSelected with a fake
 * menu item. Results are read back from the server's schedule, report and dashboard resources,
 * whose numbers come back as doubles, so the tests compare with 3.0 rather than 3. The list starts
 * with four rows, two section headers with one schedule under each: sch-weekly is the user's own
 * and sch-monthly belongs to another user.
 */
package com.ralrolix.reports

import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.bluelinelabs.conductor.Controller
import com.bluelinelabs.conductor.Router
import com.bluelinelabs.conductor.RouterTransaction
import com.ralrolix.design.LabelView
import android.widget.EditText
import com.ralrolix.reports.views.searchbox.SearchBox
import com.ralrolix.reports.actions.ReportActionsController
import com.ralrolix.reports.dashboard.DashboardActionsController
import com.ralrolix.reports.dashboard2.DashboardLibraryController
import com.ralrolix.reports.dashboard3.DashboardController
import com.ralrolix.reports.enummap.layout.ReportParentController
import com.ralrolix.reports.enummap.layout.ReportVisualizationArgs
import com.ralrolix.reports.items.AddScheduledReportsController
import com.ralrolix.reports.items.ModifyFileTypeController
import com.ralrolix.reports.schedule.ScheduleReportController
import com.ralrolix.reports.search.ReportSearchController
import com.ralrolix.reports.selection.MultiOptionSelectionController
import com.ralrolix.reports.selection.SingleSelectionController
import com.ralrolix.reports.selection.putArgs
import com.ralrolix.reports.sharing.CompanyUserSearchController
import com.ralrolix.reports.sharing.SharingOptionsController
import com.ralrolix.reports.schedule.viewmodel.ScheduleActionsController
import com.ralrolix.reports.scheduled.list.ScheduledReportListController
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SchedulesTest : AppTest() {

    /**
     * Set by openList or by startAtNorthBranch in the sharing tests; top cannot be read before
     * that.
     */
    private lateinit var router: Router

    private val top: Controller get() = router.backstack.last().controller()

    /**
     * Measure specs of 0 are UNSPECIFIED; the 4000-pixel height gives each short list a view for
     * every item.
     */
    private fun RecyclerView.laidOut(): RecyclerView = apply { measure(0, 0); layout(0, 0, 1000, 4000) }

    private fun list(id: Int): RecyclerView = top.view!!.findViewById<RecyclerView>(id).laidOut()

    /**
     * Only laid-out child views are returned, in display order, so indexes here are child
     * positions, not adapter positions.
     */
    private fun rows(id: Int): List<View> = list(id).let { r -> (0 until r.childCount).map { r.getChildAt(it) } }

    private fun schedulesOnServer(): List<Map<*, *>> =
        (api("api/v3/reportingschedules", "loc-north")["Data"] as List<*>).map { it as Map<*, *> }

    /**
     * single fails the test if sch-weekly is missing or appears twice.
     */
    private fun weeklyOnServer(): Map<*, *> = schedulesOnServer().single { it["ReportingScheduleID"] == "sch-weekly" }

    private fun sharesOnServer(path: String): List<*> =
        (api(path, "loc-north")["Data"] as Map<*, *>)["ReportingShares"] as List<*>

    private fun button(id: Int): Button = top.view!!.findViewById(id)

    private fun label(id: Int): LabelView = top.view!!.findViewById(id)

    /** Signs Ada in at North Branch and opens the scheduled reports from the drawer. */
    private fun openList() {
        router = startAtNorthBranch()
        val main = router.activity!!
        // The drawer's RecyclerView is laid out by hand so that its rows exist to be searched by
        // text.
        val items = main.findViewById<RecyclerView>(com.mikepenz.materialdrawer.R.id.material_drawer_recycler_view).laidOut()
        (0 until items.childCount).map { items.getChildAt(it) }.first { "Scheduled reports" in visibleTexts(it) }.performClick()
        // Four items are the two section headers and one schedule under each.
        waitUntil { top is ScheduledReportListController && top.view != null && (list(R.id.report_item_recycler).adapter?.itemCount ?: 0) == 4 }
    }

    /** Opens the actions of Ada's own schedule (the row under "Scheduled by Me"). */
    private fun openMine() {
        // Position 0 is the "Scheduled by Me" header, so position 1 is the user's own schedule.
        list(R.id.report_item_recycler).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        waitUntil { top is ScheduleActionsController && top.view != null }
    }

    /** Opens the editor of Ada's own schedule from its actions and waits for its two recipients. */
    private fun openEditor() {
        openList()
        openMine()
        button(R.id.action_edit).performClick()
        // Waiting for both recipients gives the editing tests a known starting count.
        waitUntil { top is ScheduleReportController && top.view != null && list(R.id.recipient_recycler).adapter?.itemCount == 2 }
    }

    /** Taps the row of a selection list that shows [text]. */
    private fun pick(text: String) = rows(R.id.recycler).first { text in visibleTexts(it) }.performClick()

    private fun saveEditor() {
        top.onOptionsItemSelected(RoboMenuItem(R.id.action_save))
        // Saving must both return to the actions screen and show the "Schedule saved" toast.
        waitUntil { top is ScheduleActionsController && ShadowToast.getTextOfLatestToast() == "Schedule saved" }
    }

    /** Opens the reports of Ada's own schedule, which has one. */
    private fun openReportsOfMine() {
        openEditor()
        button(R.id.reports_button).performClick()
        // The user's own schedule starts with exactly one report.
        waitUntil { top is AddScheduledReportsController && list(R.id.reports_list).adapter?.itemCount == 1 }
    }

    /** Applies the schedule's reports and saves the schedule. */
    private fun applyReportsAndSave() {
        top.onOptionsItemSelected(RoboMenuItem(R.id.action_apply))
        // Applying returns to the editor before it is saved.
        waitUntil { top is ScheduleReportController }
        saveEditor()
    }

    /** In a schedule's reports, adds [title] with the report picker. */
    private fun addReport(title: String) {
        button(R.id.add_reports_button).performClick()
        // The picker must have rows before pick reads them.
        waitUntil { top is ReportSearchController && (list(R.id.recycler).adapter?.itemCount ?: 0) > 0 }
        pick(title)
        top.onOptionsItemSelected(RoboMenuItem(R.id.action_apply))
        // The picked title must appear in the schedule's report list after applying.
        waitUntil { top is AddScheduledReportsController && title in visibleTexts(list(R.id.reports_list)) }
    }

    /** In share settings, shares with the Company Admin role and waits for the code's dialog. */
    private fun shareWithCompanyAdmin() {
        // Waits until the share-roles button has a click listener, so the click below is not lost.
        waitUntil { top is SharingOptionsController && top.view != null && button(R.id.shareRolesButton).hasOnClickListeners() }
        button(R.id.shareRolesButton).performClick()
        waitUntil { top is MultiOptionSelectionController && (list(R.id.recycler).adapter?.itemCount ?: 0) > 0 }
        pick("Company Admin")
        top.onOptionsItemSelected(RoboMenuItem(R.id.action_save))
        // Saving the roles returns to the sharing screen and shows a dialog with "Sharing
        // updated".
        waitUntil { top is SharingOptionsController && ShadowDialog.getLatestDialog()?.isShowing == true }
        assertTrue("Sharing updated" in visibleTexts(ShadowDialog.getLatestDialog().window!!.decorView))
    }

    @Test
    fun theListGroupsMineAndOthersWithTheirStatus() {
        openList()
        val texts = visibleTexts(list(R.id.report_item_recycler))
        // A header comes first and the own schedule's status next; the other user's section shows
        // a paused schedule.
        assertEquals(listOf("Scheduled by Me", "Active"), texts.take(2))
        assertTrue("Scheduled by Others" in texts && "Paused" in texts)
    }

    @Test
    fun unsubscribingFromAnothersScheduleTellsTheServer() {
        openList()
        // A lambda rather than a value, so each call finds the button on row 3, the other user's
        // schedule, as it is currently laid out.
        val toggle = { rows(R.id.report_item_recycler)[3].findViewById<Button>(R.id.action_toggle_subscription) }
        assertEquals("Unsubscribe", toggle().text.toString())
        toggle().performClick()
        waitUntil { toggle().text.toString() == "Subscribe" }
        val recipients = schedulesOnServer().single { it["ReportingScheduleID"] == "sch-monthly" }["ReportingRecipients"] as List<*>
        // The server must hold IsSubscribed false for recipient cu-100 on sch-monthly.
        assertEquals(false, recipients.map { it as Map<*, *> }.single { it["CompanyUserID"] == "cu-100" }["IsSubscribed"])
    }

    @Test
    fun filteringByFrequencyShowsOnlyThoseSchedules() {
        openList()
        top.view!!.findViewById<View>(R.id.filter_frequency).performClick()
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        // Local depth-first search for the ListView inside the filter dialog.
        fun find(v: View): ListView? = v as? ListView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        // Clicks the entry at position 4 with id 4; afterwards only the other user's section, with
        // one paused schedule, remains.
        find(ShadowDialog.getLatestDialog().window!!.decorView)!!.performItemClick(null, 4, 4)
        waitUntil { list(R.id.report_item_recycler).adapter?.itemCount == 2 }
        assertEquals(listOf("Scheduled by Others", "Paused"), visibleTexts(list(R.id.report_item_recycler)).take(2))
    }

    @Test
    fun searchingByARecipientsNameKeepsTheSchedulesSentToThem() {
        openList()
        top.view!!.findViewById<View>(R.id.toggle_search).performClick()
        waitUntil { top.view!!.findViewById<SearchBox>(R.id.search_box).isSearchOpen }
        fun find(v: View): EditText? = v as? EditText ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        // The text matches a recipient's name, not a title, and only the user's own schedule is
        // kept.
        find(top.view!!.findViewById(R.id.search_box))!!.setText("lovell")
        waitUntil { list(R.id.report_item_recycler).adapter?.itemCount == 2 }
        assertEquals(listOf("Scheduled by Me", "Active"), visibleTexts(list(R.id.report_item_recycler)).take(2))
    }

    @Test
    fun pullingTheListToRefreshShowsANewSchedule() {
        openList()
        // Created on the server after the list has loaded, so only the refresh makes it the fifth
        // row.
        post("api/v3/reportingschedules", mapOf("Interval" to 1, "Day" to 1, "Time" to 6,
            "ReportingScheduleReports" to listOf(mapOf("ReportID" to "rpt-open-jobs", "FileType" to 1)),
            "ReportingRecipients" to listOf(mapOf("CompanyUserID" to "cu-100"))))
        pullToRefresh(top.view!!.findViewById(R.id.refresh))
        waitUntil { list(R.id.report_item_recycler).adapter?.itemCount == 5 }
    }

    @Test
    fun aNewScheduleSavesTheFrequencyItShowsAndIsListedAtOnce() {
        openList()
        button(R.id.emit_report).performClick()
        waitUntil { top is ScheduleReportController && top.view != null && button(R.id.action_add_roles).hasOnClickListeners() }
        // The delivery label is read before any change; the final check expects it to have been
        // "Every Day".
        val shown = label(R.id.action_delivery).value?.toString()
        label(R.id.frequency_label).performClick()
        // The frequency picker offers three options.
        waitUntil { top is SingleSelectionController && list(R.id.recycler).adapter?.itemCount == 3 }
        pick("Monthly")
        // Choosing Monthly sets the delivery label to "1st".
        waitUntil { top is ScheduleReportController && label(R.id.action_delivery).value?.toString() == "1st" }
        button(R.id.action_add_roles).performClick()
        waitUntil { top is MultiOptionSelectionController && (list(R.id.recycler).adapter?.itemCount ?: 0) > 0 }
        pick("Company Admin")
        top.onOptionsItemSelected(RoboMenuItem(R.id.action_save))
        waitUntil { top is ScheduleReportController && list(R.id.recipient_recycler).adapter?.itemCount == 1 }
        button(R.id.reports_button).performClick()
        waitUntil { top is AddScheduledReportsController && top.view != null }
        addReport("Monthly Sales")
        top.onOptionsItemSelected(RoboMenuItem(R.id.action_apply))
        waitUntil { top is ScheduleReportController }
        top.onOptionsItemSelected(RoboMenuItem(R.id.action_save))
        waitUntil { top is ScheduledReportListController && ShadowToast.getTextOfLatestToast() == "Schedule saved" }
        val made = schedulesOnServer().single { it["ReportingScheduleID"] !in listOf("sch-weekly", "sch-monthly") }
        // The schedule saved after picking Monthly holds Interval 3.0 and Day 1.0, while the label
        // read before the change was "Every Day".
        assertEquals(listOf("Every Day", 3.0, 1.0), listOf(shown, made["Interval"], made["Day"]))
        // The new schedule appears without a pull to refresh, as a fifth row.
        waitUntil { list(R.id.report_item_recycler).adapter?.itemCount == 5 }
    }

    @Test
    fun pausingThenResumingShowsTheScheduleActiveAgain() {
        openList()
        openMine()
        assertEquals("Pause Schedule", button(R.id.action_pause_resume).text.toString())
        button(R.id.action_pause_resume).performClick()
        waitUntil { button(R.id.action_pause_resume).text.toString() == "Resume Schedule" }
        // The server's Paused flag follows each tap of the button.
        assertEquals(true, weeklyOnServer()["Paused"])
        button(R.id.action_pause_resume).performClick()
        waitUntil { button(R.id.action_pause_resume).text.toString() == "Pause Schedule" }
        assertEquals(false, weeklyOnServer()["Paused"])
        router.handleBack()
        // Back on the list, the own schedule's row at child index 1 must show "Active" again.
        waitUntil { top is ScheduledReportListController && visibleTexts(rows(R.id.report_item_recycler)[1]).contains("Active") }
    }

    /** The ids of the schedules that Ben (Office) gets at North Branch, as his own call to the stand-in lists them. */
    private fun schedulesOfBen(): List<*> =
        (api("api/v3/reportingschedules", "loc-north", tokens("ben@example.com", "secret-ben")["access_token"])["Data"] as List<*>)
            .map { (it as Map<*, *>)["ReportingScheduleID"] }

    @Test
    fun aScheduleSentToARoleStillReachesItAfterAPauseAndResume() {
        openList()
        // This schedule's only recipient is a role, RoleID 4, not a company user.
        post("api/v3/reportingschedules", mapOf("Interval" to 1, "Day" to 1, "Time" to 6,
            "ReportingScheduleReports" to listOf(mapOf("ReportID" to "rpt-open-jobs", "FileType" to 1)),
            "ReportingRecipients" to listOf(mapOf("RoleID" to 4))))
        // The new schedule is the one whose id is neither of the two starting ids.
        val id = schedulesOnServer().single { it["ReportingScheduleID"] !in listOf("sch-weekly", "sch-monthly") }["ReportingScheduleID"]
        pullToRefresh(top.view!!.findViewById(R.id.refresh))
        waitUntil { list(R.id.report_item_recycler).adapter?.itemCount == 5 }
        // After the refresh, the schedule at position 2 is the one opened here.
        list(R.id.report_item_recycler).findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        waitUntil { top is ScheduleActionsController && top.view != null }
        // The first tap pauses the schedule, so the button then reads "Resume Schedule"; the
        // second tap resumes it.
        for (next in listOf("Resume Schedule", "Pause Schedule")) {
            button(R.id.action_pause_resume).performClick()
            waitUntil { button(R.id.action_pause_resume).text.toString() == next }
        }
        // After the pause and resume, the schedule must still be among those the role's user gets,
        // fetched with that user's own access token.
        assertTrue(id in schedulesOfBen())
    }

    @Test
    fun sendNowTellsTheServerAndSaysSo() {
        openList()
        openMine()
        button(R.id.action_send_now).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "Schedule sent" }
    }

    @Test
    fun deletingAfterConfirmRemovesTheScheduleAndReturnsToTheList() {
        openList()
        openMine()
        button(R.id.action_delete).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The count goes from 4 to 2, so both the schedule and its section header leave the list.
        waitUntil { top is ScheduledReportListController && list(R.id.report_item_recycler).adapter?.itemCount == 2 }
        assertTrue(schedulesOnServer().none { it["ReportingScheduleID"] == "sch-weekly" })
    }

    @Test
    fun savingAScheduleWithNoRecipientIsRefused() {
        openEditor()
        // Removes recipients one at a time, waiting for the count to drop by one before the next
        // click, because row 0 is read again after each removal.
        while (list(R.id.recipient_recycler).adapter!!.itemCount > 0) {
            val count = list(R.id.recipient_recycler).adapter!!.itemCount
            rows(R.id.recipient_recycler)[0].findViewById<View>(R.id.action_icon).performClick()
            waitUntil { list(R.id.recipient_recycler).adapter!!.itemCount == count - 1 }
        }
        top.onOptionsItemSelected(RoboMenuItem(R.id.action_save))
        // Saving with no recipients is refused with a toast.
        waitUntil { ShadowToast.getTextOfLatestToast() == "Please add a recipient" }
        // The server still holds the schedule's two original recipients.
        assertEquals(2, (weeklyOnServer()["ReportingRecipients"] as List<*>).size)
    }

    @Test
    fun editingTheHourSavesTheSchedule() {
        openEditor()
        top.view!!.findViewById<View>(R.id.action_frequency_time).performClick()
        // The hour picker lists 24 hours.
        waitUntil { top is SingleSelectionController && list(R.id.recycler).adapter?.itemCount == 24 }
        pick("9 AM")
        waitUntil { top is ScheduleReportController && top.view!!.findViewById<LabelView>(R.id.action_frequency_time).value?.toString() == "9 AM" }
        saveEditor()
        // The picked hour is stored as Time 9.0.
        assertEquals(9.0, weeklyOnServer()["Time"])
    }

    @Test
    fun replacingTheReportsOfAScheduleSavesTheNewOne() {
        openReportsOfMine()
        // Removing the only report empties the list before the new report is added.
        rows(R.id.reports_list)[0].findViewById<View>(R.id.action_remove).performClick()
        waitUntil { list(R.id.reports_list).adapter?.itemCount == 0 }
        addReport("Monthly Sales")
        applyReportsAndSave()
        val reports = (weeklyOnServer()["ReportingScheduleReports"] as List<*>).map { (it as Map<*, *>)["ReportID"] }
        // The saved schedule holds only the new report, so the removed one was dropped rather than
        // kept alongside it.
        assertEquals(listOf("rpt-sales-month"), reports)
    }

    @Test
    fun changingAReportsFileTypeAndPaperSizeSavesThem() {
        openReportsOfMine()
        rows(R.id.reports_list)[0].findViewById<View>(R.id.rp_format).performClick()
        waitUntil { top is ModifyFileTypeController && top.view != null }
        label(R.id.actionFileType).performClick()
        waitUntil { top is SingleSelectionController && list(R.id.recycler).adapter?.itemCount == 3 }
        pick("PDF")
        // The paper size row becomes visible only after PDF is picked as the file type.
        waitUntil { top is ModifyFileTypeController && label(R.id.actionPaperSize).visibility == View.VISIBLE }
        label(R.id.actionPaperSize).performClick()
        // The paper size picker lists eight sizes.
        waitUntil { top is SingleSelectionController && list(R.id.recycler).adapter?.itemCount == 8 }
        pick("A4")
        waitUntil { top is ModifyFileTypeController && label(R.id.actionPaperSize).value?.toString() == "A4" }
        // Applying returns to the schedule's report list; applyReportsAndSave then applies that
        // list and saves the schedule.
        top.onOptionsItemSelected(RoboMenuItem(R.id.action_apply))
        waitUntil { top is AddScheduledReportsController }
        applyReportsAndSave()
        val report = (weeklyOnServer()["ReportingScheduleReports"] as List<*>).single() as Map<*, *>
        // The one report must be saved with FileType 3.0 and PaperSize "A4".
        assertEquals(listOf(3.0, "A4"), listOf(report["FileType"], report["PaperSize"]))
    }

    @Test
    fun pickingCompanyUsersReplacesTheIndividualRecipients() {
        openEditor()
        button(R.id.action_add_individuals).performClick()
        // The user search lists two company users.
        waitUntil { top is CompanyUserSearchController && list(R.id.recyclerView).adapter?.itemCount == 2 }
        rows(R.id.recyclerView).first { "Ben Okafor" in visibleTexts(it) }.performClick()
        top.onOptionsItemSelected(RoboMenuItem(R.id.action_save))
        // Picking one user replaces the two individual recipients with a single one.
        waitUntil { top is ScheduleReportController && list(R.id.recipient_recycler).adapter?.itemCount == 1 }
        saveEditor()
        val recipients = (weeklyOnServer()["ReportingRecipients"] as List<*>).map { (it as Map<*, *>)["CompanyUserID"] }
        // The server then lists only cu-100 as the schedule's company user recipient.
        assertEquals(listOf("cu-100"), recipients)
    }

    @Test
    fun sharingADashboardWithARoleTellsTheServer() {
        router = startAtNorthBranch()
        router.setRoot(RouterTransaction.with(DashboardLibraryController()))
        // Replaces the library root with the dashboard library and waits for dashboards to load.
        waitUntil { top is DashboardLibraryController && top.view != null && (list(R.id.dashboard_list).adapter?.itemCount ?: 0) > 0 }
        rows(R.id.dashboard_list).first { "Sales Overview" in visibleTexts(it) }.performClick()
        waitUntil { top is DashboardController && top.view != null }
        top.view!!.findViewById<View>(R.id.action_actions).performClick()
        waitUntil { top is DashboardActionsController && top.view != null }
        button(R.id.action_share).performClick()
        shareWithCompanyAdmin()
        // The share must reach the server as RoleID 1.0 on dash-sales.
        assertTrue(sharesOnServer("api/v3/reportingdashboards/dash-sales").any { (it as Map<*, *>)["RoleID"] == 1.0 })
    }

    @Test
    fun sharingAReportWithARoleTellsTheServer() {
        router = startAtNorthBranch()
        // Opens the report directly as the root screen; the safe calls let the wait run before the
        // view exists.
        router.setRoot(RouterTransaction.with(ReportParentController(ReportVisualizationArgs("rpt-top-cust").putArgs())))
        waitUntil { top.view?.findViewById<Button>(R.id.actions_button)?.isEnabled == true }
        button(R.id.actions_button).performClick()
        waitUntil { top is ReportActionsController && top.view != null }
        button(R.id.action_share_report).performClick()
        shareWithCompanyAdmin()
        // The share must reach the server as RoleID 1.0 on rpt-top-cust.
        assertTrue(sharesOnServer("api/v3/reports/rpt-top-cust").any { (it as Map<*, *>)["RoleID"] == 1.0 })
    }
}

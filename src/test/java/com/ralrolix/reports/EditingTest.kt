package com.ralrolix.reports

import android.app.DatePickerDialog
import android.view.Menu
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.view.menu.MenuBuilder
import androidx.recyclerview.widget.RecyclerView
import com.bluelinelabs.conductor.Controller
import com.bluelinelabs.conductor.Router
import com.bluelinelabs.conductor.RouterTransaction
import com.ralrolix.models.ObjectType
import com.ralrolix.reports.actions.ReportActionsController
import com.ralrolix.reports.chartmodels.EditReportController
import com.ralrolix.reports.chartselect.ChartOptionsController
import com.ralrolix.reports.chartselect.SelectChartController
import com.ralrolix.reports.edit.CopyLocationReportController
import com.ralrolix.reports.edit.ReportDetailsController
import com.ralrolix.reports.columns.SelectColumnsController
import com.ralrolix.reports.columns.ColumnOrderController
import com.ralrolix.reports.columns.ModifyColumnController
import com.ralrolix.reports.selection.MultiOptionSelectionController
import com.mikepenz.fastadapter.FastAdapter
import com.ralrolix.reports.calculation.AddCalculationController
import com.ralrolix.reports.calculation.EditGroupController
import com.ralrolix.reports.calculation.ModifyRangeController
import com.ralrolix.design.LabelView
import com.ralrolix.reports.enummap.layout.copy.CreateNewReportController
import com.ralrolix.reports.enummap.layout.ReportParentController
import com.ralrolix.reports.enummap.layout.ReportVisualizationArgs
import com.ralrolix.reports.filter.ModifyFilterController
import com.ralrolix.reports.selection.BasicListItem
import com.ralrolix.reports.selection.SingleSelectionController
import com.ralrolix.reports.selection.putArgs
import com.ralrolix.reports.versions.VersionHistoryController
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.threeten.bp.LocalDateTime
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import com.squareup.moshi.Moshi
import java.io.File
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class EditingTest : AppTest() {

    private lateinit var router: Router

    private val top: Controller get() = router.backstack.last().controller()

    private fun list(id: Int): RecyclerView =
        top.view!!.findViewById<RecyclerView>(id).apply { measure(0, 0); layout(0, 0, 1000, 4000) }

    private fun report(id: String): Map<*, *> = api("api/v3/reports/$id", "loc-north")

    private fun reportsOnServer(): List<*> = api("api/v3/reports", "loc-north")["Data"] as List<*>

    /** The text field that shows [hint] to the user. */
    private fun field(hint: String): EditText {
        fun find(v: View): EditText? = if (v is EditText && v.hint?.toString() == hint) v
            else (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).mapNotNull { find(g.getChildAt(it)) }.firstOrNull() }
        return find(top.view!!)!!
    }

    /** Signs in at North Branch, opens [reportId] and its actions screen. */
    private fun openActions(reportId: String) {
        router = startAtNorthBranch()
        showActionsOf(reportId)
    }

    /** Opens [reportId] and, once its Actions button is enabled, its actions screen. */
    private fun showActionsOf(reportId: String) {
        // Tagged as the report library and dashboards open a report.
        router.setRoot(RouterTransaction.with(ReportParentController(ReportVisualizationArgs(reportId).putArgs())).tag("ReportVisualizationController"))
        showActions()
    }

    /** On the report screen, opens its actions screen once its Actions button is enabled. */
    private fun showActions() {
        waitUntil { top.view?.findViewById<Button>(R.id.actions_button)?.isEnabled == true }
        top.view!!.findViewById<Button>(R.id.actions_button).performClick()
        waitUntil { top is ReportActionsController && top.view != null }
    }

    /** Opens the report editor of [reportId] from the report's actions. */
    private fun openEditor(reportId: String) {
        openActions(reportId)
        editFromActions()
    }

    /** From the report's actions screen, opens its editor. */
    private fun editFromActions() {
        top.view!!.findViewById<View>(R.id.action_edit_report).performClick()
        waitUntil { top is EditReportController && top.view?.findViewById<View>(R.id.loader)?.visibility != View.VISIBLE }
    }

    @Test
    fun editingTheTitleAndDescriptionSavesThemOnTheServer() {
        openEditor("rpt-open-jobs")
        waitUntil { top.view!!.findViewById<View>(R.id.action_edit_details).visibility == View.VISIBLE }
        top.view!!.findViewById<View>(R.id.action_edit_details).performClick()
        waitUntil { top is ReportDetailsController && top.view != null }
        field("Title").setText("Jobs still open")
        field("Description").setText("Open and on hold")
        top.onOptionsItemSelected(RoboMenuItem(R.id.action_save))
        waitUntil { top is EditReportController }
        val saved = report("rpt-open-jobs")["Data"] as Map<*, *>
        assertEquals("Jobs still open", saved["Title"])
        assertEquals("Open and on hold", saved["Description"])
    }

    @Test
    fun copyingAReportAsMineSavesANewReportAndOpensIt() {
        openActions("rpt-sales-cat")
        val before = reportsOnServer().size
        top.view!!.findViewById<View>(R.id.action_copy).performClick()
        waitUntil { top is ReportDetailsController && top.view != null }
        field("Title").setText("My category sales")
        top.onOptionsItemSelected(RoboMenuItem(R.id.action_save))
        waitUntil { top is ReportParentController && router.backstackSize == 1 }
        val reports = reportsOnServer()
        assertEquals(before + 1, reports.size)
        assertTrue(reports.any { (it as Map<*, *>)["Title"] == "My category sales" })
    }

    @Test
    fun makingACompanyReportSaysSoAndSavesACompanyCopy() {
        openActions("rpt-sales-cat")
        top.view!!.findViewById<View>(R.id.action_make_company).performClick()
        waitUntil { top is ReportDetailsController && top.view != null }
        waitUntil { visibleTexts(top.view!!).containsAll(listOf("Copy as company report", "Everyone in the company can see the copy.")) }
        field("Title").setText("Category sales for all")
        top.onOptionsItemSelected(RoboMenuItem(R.id.action_save))
        waitUntil { top is ReportParentController && router.backstackSize == 1 }
        val made = reportsOnServer().map { it as Map<*, *> }.single { it["Title"] == "Category sales for all" }
        assertEquals(ObjectType.Company.value.toDouble(), made["ReportType"])
    }

    @Test
    fun versionHistoryListsTheReportsChanges() {
        openEditor("rpt-open-jobs")
        top.view!!.findViewById<View>(R.id.action_versions).performClick()
        waitUntil { top is VersionHistoryController && (top.view?.let { list(R.id.modal_list).adapter?.itemCount } ?: 0) > 0 }
        // A change is titled with the name of the user who made it.
        waitUntil { shownReport().isNotEmpty() && top.view!!.findViewById<TextView>(R.id.title_text).text == "Ada Lovell" }
    }

    /** From the editor (or [opener]'s screen), starts a "[column] greater than" filter and waits for its number field. */
    private fun startGreaterThanFilter(column: String = "Revenue", opener: Int = R.id.action_add_filters): ModifyFilterController =
        startFilter(opener, column, "GreaterThan", "Greater Than").also { filter ->
            waitUntil { filter.view!!.findViewById<View>(R.id.number_value_container).visibility == View.VISIBLE }
        }

    /** Taps [opener] on the top screen, and on the filter screen it opens picks [column] and [operator] (shown as [title]). */
    private fun startFilter(opener: Int, column: String, operator: String, title: String): ModifyFilterController {
        top.view!!.findViewById<View>(opener).performClick()
        waitUntil { top is ModifyFilterController && top.view!!.findViewById<View>(R.id.action_select_column).isEnabled }
        val filter = top as ModifyFilterController
        filter.onItemSelected(BasicListItem(column, column), 100)
        // A listable column offers its operators once its values have come.
        waitUntil { filter.view!!.findViewById<View>(R.id.action_select_operation).visibility == View.VISIBLE }
        filter.onItemSelected(BasicListItem(operator, title), 101)
        return filter
    }

    @Test
    fun aFilterWithoutItsValueIsRefusedWithTheRequiredFieldMessage() {
        openEditor("rpt-open-jobs")
        val filter = startGreaterThanFilter()
        filter.onOptionsItemSelected(RoboMenuItem(R.id.action_apply))
        shadowIdle()
        assertEquals(app.getString(R.string.error_field_required), filter.view!!.findViewById<EditText>(R.id.number_value).error?.toString())
        assertTrue(top === filter)
    }

    @Test
    fun addingAFilterShowsItInTheEditorAndSavesItWithTheReport() {
        openEditor("rpt-open-jobs")
        waitUntil { list(R.id.filter_recycler).adapter?.itemCount == 1 }
        val filter = startGreaterThanFilter()
        filter.view!!.findViewById<EditText>(R.id.number_value).setText("100")
        filter.onOptionsItemSelected(RoboMenuItem(R.id.action_apply))
        waitUntil { top is EditReportController && list(R.id.filter_recycler).adapter?.itemCount == 2 }
        router.handleBack()
        waitUntil { top is ReportActionsController || top is ReportParentController }
        if (top is ReportActionsController) router.handleBack()
        waitUntil { top is ReportParentController && top.view!!.findViewById<View>(R.id.action_save).let { it.visibility == View.VISIBLE && it.isEnabled } }
        top.view!!.findViewById<View>(R.id.action_save).performClick()
        waitUntil {
            val definition = (report("rpt-open-jobs")["Data"] as Map<*, *>)["Definition"] as Map<*, *>
            (definition["Filters"] as List<*>).any { (it as Map<*, *>)["Column"] == "Revenue" }
        }
    }

    @Test
    fun copyingAReportToAnotherLocationSavesItThere() {
        openActions("rpt-open-jobs")
        top.view!!.findViewById<View>(R.id.action_copy_to_location).performClick()
        waitUntil { top is CopyLocationReportController && top.view!!.findViewById<View>(R.id.action_location).hasOnClickListeners() }
        (top as CopyLocationReportController).onSelectionConfirmed(listOf(BasicListItem("loc-south", "South Branch")))
        field("Title").setText("Open jobs south")
        top.onOptionsItemSelected(RoboMenuItem(R.id.action_save))
        waitUntil { top is ReportActionsController }
        assertTrue((api("api/v3/reports", "loc-south")["Data"] as List<*>).any { (it as Map<*, *>)["Title"] == "Open jobs south" })
    }

    @Test
    fun savingAnEditedReportAsANewReportCreatesItAndOpensIt() {
        openEditor("rpt-open-jobs")
        waitUntil { list(R.id.filter_recycler).adapter?.itemCount == 1 }
        list(R.id.filter_recycler).getChildAt(0).findViewById<View>(R.id.action_icon).performClick()
        router.popToRoot()
        waitUntil { top is ReportParentController && top.view!!.findViewById<View>(R.id.copy_button).visibility == View.VISIBLE }
        top.view!!.findViewById<View>(R.id.copy_button).performClick()
        waitUntil { top is CreateNewReportController && top.view != null }
        top.view!!.findViewById<EditText>(R.id.report_title).setText("Every job")
        top.onOptionsItemSelected(RoboMenuItem(R.id.action_save))
        waitUntil { top is ReportParentController && router.backstackSize == 2 }
        val made = reportsOnServer().map { it as Map<*, *> }.single { it["Title"] == "Every job" }
        assertTrue(((made["Definition"] as Map<*, *>)["Filters"] as List<*>?).isNullOrEmpty())
    }

    /** Goes back to the report screen, saves the edits there and waits until the server's definition of [reportId] meets [saved]. */
    private fun saveAndWait(reportId: String, saved: (Map<*, *>) -> Boolean) {
        router.popToRoot()
        waitUntil { top is ReportParentController && top.view!!.findViewById<View>(R.id.action_save).let { it.visibility == View.VISIBLE && it.isEnabled } }
        top.view!!.findViewById<View>(R.id.action_save).performClick()
        waitUntil {
            val data = report(reportId)["Data"] as Map<*, *>
            // Another user's report keeps the edit as the user's own version of it.
            saved(((data["Versions"] as List<*>).firstOrNull() as Map<*, *>? ?: data)["Definition"] as Map<*, *>)
        }
    }

    private fun columns(definition: Map<*, *>): List<Map<*, *>> =
        ((definition["Schema"] as Map<*, *>)["Columns"] as List<*>).map { it as Map<*, *> }

    /** From the editor, opens the calculation screen and picks the [operation] (an option's value) of [field] (if any) there. */
    private fun startCalculation(field: String?, operation: String = "Sum"): AddCalculationController {
        top.view!!.findViewById<View>(R.id.action_add_calculation).performClick()
        waitUntil { top is AddCalculationController && top.view != null }
        val calculation = top as AddCalculationController
        calculation.onItemSelected(BasicListItem(operation, operation), 1)
        field?.let { calculation.onItemSelected(BasicListItem(it, it), 0) }
        return calculation
    }

    @Test
    fun addingACalculationSavesItsColumnWithTheReport() {
        openEditor("rpt-open-jobs")
        val calculation = startCalculation("Revenue")
        calculation.onOptionsItemSelected(RoboMenuItem(R.id.action_apply))
        waitUntil { top is EditReportController }
        saveAndWait("rpt-open-jobs") { definition -> columns(definition).any { it["Expression"] == "Sum(\"Revenue\")" } }
    }


    /** From Open Jobs' editor, opens the column picker of its Job group. */
    private fun openJobColumns() {
        openEditor("rpt-open-jobs")
        top.view!!.findViewById<View>(R.id.action_add_columns).performClick()
        waitUntil { top is SelectColumnsController && top.view != null && (list(R.id.recycler).adapter?.itemCount ?: 0) > 0 }
        val groups = list(R.id.recycler)
        (0 until groups.childCount).map { groups.getChildAt(it) }.first { "Job" in visibleTexts(it) }.performClick()
        waitUntil { top is MultiOptionSelectionController && (list(R.id.recycler).adapter?.itemCount ?: 0) > 0 }
    }

    @Test
    fun addingAColumnKeepsTheOthersAndSavesItWithTheReport() {
        openJobColumns()
        val options = list(R.id.recycler)
        (0 until options.childCount).map { options.getChildAt(it) }.first { "Priority" in visibleTexts(it) }.performClick()
        top.onOptionsItemSelected(RoboMenuItem(R.id.action_apply))
        waitUntil { top is SelectColumnsController }
        saveAndWait("rpt-open-jobs") { definition -> columns(definition).map { it["Field"] }.containsAll(listOf("JobID", "Revenue", "Priority")) }
    }

    @Test
    fun selectAllThenDeselectAllLeavesOnlyTheColumnsThatCannotBeDropped() {
        openJobColumns()
        val button = top.view!!.findViewById<Button>(R.id.button_select_all)
        val adapter = list(R.id.recycler).adapter as FastAdapter<*>
        val droppable = (0 until adapter.itemCount).map { adapter.getItem(it)!! }.filter { it.isSelectable }
        button.performClick()
        waitUntil { droppable.all { it.isSelected } }
        button.performClick()
        waitUntil { droppable.none { it.isSelected } }
    }
    private fun shadowIdle() = waitUntil { true }

    /** Back on the report screen, switches it to its table as the menu does. */
    private fun showReportTable() {
        router.popToRoot()
        waitUntil { top is ReportParentController && top.view!!.findViewById<View>(R.id.action_save).visibility == View.VISIBLE }
        top.onOptionsItemSelected(menu().findItem(R.id.action_edit))
    }

    /** The top screen's options menu, as the activity builds it. */
    private fun menu(): Menu = MenuBuilder(top.activity!!).also { top.onCreateOptionsMenu(it, top.activity!!.menuInflater); top.onPrepareOptionsMenu(it) }

    /** The texts of the report screen, laid out as on a phone. */
    private fun shownReport(): List<String> {
        top.view!!.apply { measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY)); layout(0, 0, 1080, 4000) }
        return visibleTexts(top.view!!)
    }

    /** From the editor, opens the grouping screen. */
    private fun openGrouping(): EditGroupController {
        top.view!!.findViewById<View>(R.id.editGroup).performClick()
        waitUntil { top is EditGroupController && top.view!!.findViewById<View>(R.id.columnLabel).hasOnClickListeners() }
        return top as EditGroupController
    }

    /** Opens [reportId]'s editor and groups it by [field] ([title]) in custom [ranges] (From to To), picked with the grouping screen's [picker] (1 number, 2 date). */
    private fun groupByCustomRanges(reportId: String, field: String, title: String, picker: Int, vararg ranges: Pair<String, String>) {
        openEditor(reportId)
        val group = openGrouping()
        group.onItemSelected(BasicListItem(field, title), 0)
        group.onItemSelected(BasicListItem("Custom", "Custom"), picker)
        for ((from, to) in ranges) {
            group.view!!.findViewById<View>(R.id.addRangeButton).performClick()
            waitUntil { top is ModifyRangeController && top.view != null }
            top.view!!.findViewById<EditText>(R.id.from).setText(from)
            top.view!!.findViewById<EditText>(R.id.to).setText(to)
            top.onOptionsItemSelected(RoboMenuItem(R.id.action_apply))
            waitUntil { top === group }
        }
        group.onOptionsItemSelected(RoboMenuItem(R.id.action_apply))
        waitUntil { top is EditReportController }
    }

    @Test
    fun aCustomRangeTakesAPeriodAsTheDecimalPointInAnyLocaleAndRefusesALonePoint() {
        val locale = Locale.getDefault()
        Locale.setDefault(Locale.GERMANY)
        try {
            groupByCustomRanges("rpt-open-jobs", "Revenue", "Revenue", 1, "0" to "1000.5")
            openGrouping().view!!.findViewById<View>(R.id.addRangeButton).performClick()
            waitUntil { top is ModifyRangeController && top.view != null }
            top.view!!.findViewById<EditText>(R.id.to).setText(".")
            top.onOptionsItemSelected(RoboMenuItem(R.id.action_apply))
            assertEquals("The 'Min' and 'Max' values must be numbers", ShadowToast.getTextOfLatestToast())
            showReportTable()
            waitUntil { "0.0 - 1000.5" in shownReport() }
        } finally {
            Locale.setDefault(locale)
        }
    }

    @Test
    fun groupingByACustomRangeChangesTheExecutedReport() {
        groupByCustomRanges("rpt-open-jobs", "Revenue", "Revenue", 1, "0" to "1000")
        // Opened again, the screen shows the grouping now in force.
        top.view!!.findViewById<View>(R.id.editGroup).performClick()
        waitUntil { top is EditGroupController && top.view?.findViewById<LabelView>(R.id.columnLabel)?.value == "Revenue" }
        showReportTable()
        waitUntil { "0.0 - 1000.0" in shownReport() }
    }

    /** From the editor, opens the chart options and picks the chart type of [toggle] there. */
    private fun chooseChartType(toggle: Int): ChartOptionsController {
        top.view!!.findViewById<View>(R.id.submit).performClick()
        waitUntil { top is ChartOptionsController && top.view != null }
        val options = top as ChartOptionsController
        options.view!!.findViewById<View>(R.id.chart_type).performClick()
        waitUntil { top is SelectChartController && top.view != null }
        top.view!!.findViewById<View>(toggle).performClick()
        waitUntil { top === options }
        return options
    }

    /** From the editor, applies the chart type of [toggle] as the chart type screen seeds it, and waits for the editor. */
    private fun applyChartType(toggle: Int) {
        chooseChartType(toggle).onOptionsItemSelected(RoboMenuItem(R.id.action_apply))
        waitUntil { top is EditReportController }
    }

    @Test
    fun choosingAnotherChartTypeShowsItOnTheReportAndSavesIt() {
        openEditor("rpt-top-cust")
        val options = chooseChartType(R.id.metric_toggle)
        options.onItemSelected(BasicListItem("expression-Amount", "Amount"), 1)
        options.onItemSelected(BasicListItem("metric-Average", "Average"), 2)
        options.onOptionsItemSelected(RoboMenuItem(R.id.action_apply))
        waitUntil { top is EditReportController }
        router.popToRoot()
        // The average of North Branch's sales, as a metric.
        waitUntil { top is ReportParentController && "$798.88" in shownReport() }
        saveAndWait("rpt-top-cust") { definition ->
            val visualization = definition["Visualization"] as Map<*, *>
            visualization["Type"] == 8.0 && (visualization["Metric"] as Map<*, *>)["Summary"] == 2.0
        }
    }

    /** Taps the row of the top screen's list that shows [title] alone. */
    private fun tapRow(title: String) {
        val rows = list(R.id.recycler)
        (0 until rows.childCount).map { rows.getChildAt(it) }.first { visibleTexts(it) == listOf(title) }.performClick()
    }

    /** Taps the row of the column order screen that shows [title] and waits for its column editor. */
    private fun editColumn(title: String) {
        waitUntil { top is ColumnOrderController }
        tapRow(title)
        waitUntil { top is ModifyColumnController && top.view!!.findViewById<EditText>(R.id.new_name).text.toString() == title }
    }

    @Test
    fun reorderingRenamingAndRemovingColumnsSavesThemWithTheReport() {
        openEditor("rpt-open-jobs")
        top.view!!.findViewById<View>(R.id.action_sort_columns).performClick()
        waitUntil { top is ColumnOrderController && list(R.id.recycler).adapter?.itemCount == 5 }
        val order = top as ColumnOrderController
        // Revenue, the last column, dragged to the top.
        order.itemTouchOnMove(4, 0)
        order.itemTouchDropped(4, 0)
        waitUntil { visibleTexts(list(R.id.recycler).getChildAt(0)) == listOf("Revenue") }
        editColumn("Revenue")
        top.view!!.findViewById<EditText>(R.id.new_name).setText("Income")
        top.onOptionsItemSelected(RoboMenuItem(R.id.action_apply))
        editColumn("Technician")
        top.view!!.findViewById<View>(R.id.action_remove).performClick()
        waitUntil { top === order && list(R.id.recycler).adapter?.itemCount == 4 }
        saveAndWait("rpt-open-jobs") { definition -> columns(definition).map { it["FriendlyName"] } == listOf("Income", "Job", "Created", "Status") }
    }

    @Test
    fun changingTheTimeSpanShowsItInTheEditorAndItsPreviewShowsTheExecutedReport() {
        openEditor("rpt-open-jobs")
        (top as EditReportController).onItemSelected(BasicListItem("2", "Rolling 7 Days"), 1)
        waitUntil { "Rolling 7 Days" in visibleTexts(top.view!!) }
        // Open Jobs is an advanced report, so its editor offers the preview.
        top.onOptionsItemSelected(menu().findItem(R.id.action_preview).also { assertTrue(it.isVisible) })
        // Of the three open jobs, two were created in the last 7 days.
        waitUntil { top is ReportParentController && shownReport().let { "Open jobs" in it && "2" in it } }
    }

    @Test
    fun customDatesShowTheirRangeInTheEditor() {
        openEditor("rpt-open-jobs")
        // As the custom dates screen hands them back: the first day at midnight, the last at 23:59:59.
        (top as EditReportController).onDateRangeSelected(LocalDateTime.of(2000, 1, 1, 0, 0), LocalDateTime.of(2000, 1, 31, 23, 59, 59))
        waitUntil { "01/01/2000 - 01/31/2000" in visibleTexts(top.view!!) }
    }

    /** In Open Jobs' editor, starts a [column] filter with [operator] (shown as [title]) and taps its [valueControl] once it shows. */
    private fun startFilterAndOpenValue(column: String, operator: String, title: String, valueControl: Int): ModifyFilterController {
        openEditor("rpt-open-jobs")
        val filter = startFilter(R.id.action_add_filters, column, operator, title)
        waitUntil { filter.view!!.findViewById<View>(valueControl).visibility == View.VISIBLE }
        filter.view!!.findViewById<View>(valueControl).performClick()
        return filter
    }

    @Test
    fun aDateFilterShowsItsDateInTheEditor() {
        val filter = startFilterAndOpenValue("Created", "GreaterThan", "After", R.id.action_select_date)
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply { updateDate(2000, 0, 1); getButton(DatePickerDialog.BUTTON_POSITIVE).performClick() }
        shadowIdle()
        filter.onOptionsItemSelected(RoboMenuItem(R.id.action_apply))
        waitUntil { top is EditReportController && visibleTexts(list(R.id.filter_recycler)).any { "01/01/2000" in it } }
    }

    @Test
    fun aStatusFilterOffersTheStatusesAndNarrowsTheReport() {
        val filter = startFilterAndOpenValue("Status", "Equals", "Equal To", R.id.action_select_value)
        waitUntil { top is SingleSelectionController && visibleTexts(list(R.id.recycler)) == listOf("Cancelled", "Completed", "In Progress", "Scheduled") }
        tapRow("Scheduled")
        waitUntil { top === filter }
        filter.onOptionsItemSelected(RoboMenuItem(R.id.action_apply))
        waitUntil { top is EditReportController }
        router.popToRoot()
        // Of the three open jobs, one is scheduled.
        waitUntil { top is ReportParentController && shownReport().let { "Open jobs" in it && "1" in it } }
    }

    @Test
    fun aGroupCalculationWithItsOwnFilterShowsItsValues() {
        openEditor("rpt-sales-cat")
        val calculation = startCalculation("Amount")
        waitUntil { calculation.view!!.findViewById<View>(R.id.addFilterButton).visibility == View.VISIBLE }
        val filter = startGreaterThanFilter("Amount", R.id.addFilterButton)
        filter.view!!.findViewById<EditText>(R.id.number_value).setText("1000")
        filter.onOptionsItemSelected(RoboMenuItem(R.id.action_apply))
        waitUntil { top === calculation }
        calculation.onOptionsItemSelected(RoboMenuItem(R.id.action_apply))
        waitUntil { top is EditReportController }
        showReportTable()
        // Each category's one sale in the last 30 days; only the coolers and the heaters sold for more than $1,000.
        waitUntil { "Equipment > Coolers, \$2,300.00, 2, \$2,300.00, Equipment > Heaters, \$1,250.00, 3, \$1,250.00, Parts > Filters, \$89.50, 5, \$0.00" in shownReport().joinToString() }
    }

    /** North Branch's records of [entity] in the stand-in's data, in their order, each as its fields' values. */
    private fun northRecords(entity: String): List<Map<*, *>> {
        val table = Moshi.Builder().build().adapter(Map::class.java).fromJson(File("stubs/server/data/records.json").readText())!![entity] as Map<*, *>
        return (table["Rows"] as List<*>).map { row -> (table["Fields"] as List<*>).zip(row as List<*>).toMap() }.filter { it["CompanyID"] == "loc-north" }
    }

    /** The jobs that Open Jobs lists: North Branch's, neither completed nor cancelled. */
    private fun openJobs(): List<Map<*, *>> = northRecords("Jobs").filter { it["Status"] !in listOf("Completed", "Cancelled") }

    /** The revenues of the jobs that Open Jobs lists, by technician. */
    private fun openJobRevenues(): Map<String, List<Double>> =
        openJobs().groupBy({ it["Technician"] as String }, { it["Revenue"] as Double })

    /** Opens Open Jobs' editor and groups the report by Technician there, as the grouping screen does. */
    private fun groupOpenJobsByTechnician() {
        openEditor("rpt-open-jobs")
        openGrouping().apply { onItemSelected(BasicListItem("Technician", "Technician"), 0); onOptionsItemSelected(RoboMenuItem(R.id.action_apply)) }
        waitUntil { top is EditReportController }
    }

    /** From the editor, switches the chart to a metric, as the chart type screen seeds it, and waits for the report to show [value] and [title]. */
    private fun showAsMetric(value: String, title: String) {
        applyChartType(R.id.metric_toggle)
        router.popToRoot()
        waitUntil { top is ReportParentController && shownReport().let { value in it && title in it } }
    }

    @Test
    fun aReportSavedAsAListOpensAgainWithItsActions() {
        openEditor("rpt-sales-month")
        applyChartType(R.id.list_toggle)
        saveAndWait("rpt-sales-month") { definition -> (definition["Visualization"] as Map<*, *>?)?.get("Type") in listOf(null, 0.0) }
        showActionsOf("rpt-sales-month")
        assertTrue(top.view!!.findViewById<View>(R.id.action_edit_report).isEnabled)
    }

    @Test
    fun aChartSwitchedToATopFiveListShowsTheListWithoutTheChart() {
        groupOpenJobsByTechnician()
        startCalculation("Revenue", "Sum").onOptionsItemSelected(RoboMenuItem(R.id.action_apply))
        waitUntil { top is EditReportController }
        applyChartType(R.id.column_toggle)
        // Each state runs the report again and runs may end out of order, so the column chart is
        // waited for before the type changes again.
        router.popToRoot()
        waitUntil { top is ReportParentController && top.view!!.findViewById<View>(R.id.highchart).visibility == View.VISIBLE }
        showActions()
        editFromActions()
        applyChartType(R.id.top5_toggle)
        router.popToRoot()
        waitUntil { top is ReportParentController && top.view!!.findViewById<View>(R.id.list_group).visibility == View.VISIBLE }
        assertEquals(View.GONE, top.view!!.findViewById<View>(R.id.highchart).visibility)
    }

    @Test
    fun aChartSwitchedToAMetricShowsTheSumOfItsAxisField() {
        openEditor("rpt-sales-month")
        // Monthly Sales' y axis is the sum of Amount over the last 365 days; the seeded metric takes no display format from it.
        showAsMetric(northRecords("Sales").filter { (it["SaleDate"] as Double) < 365 }.sumOf { it["Amount"] as Double }.toString(), "Sum of Amount")
    }

    @Test
    fun aGroupCalculationAsTheMetricShowsItsComputedValue() {
        groupOpenJobsByTechnician()
        startCalculation("Revenue", "Average").onOptionsItemSelected(RoboMenuItem(R.id.action_apply))
        waitUntil { top is EditReportController }
        // The metric starts from the first calculation of the grouped report and, as any seeded metric, shows as plain text.
        showAsMetric(openJobRevenues().values.flatten().average().toString(), "Average of Revenue")
    }

    @Test
    fun aPercentOfSumCalculationShowsEachTechniciansShare() {
        groupOpenJobsByTechnician()
        startCalculation("Revenue", "(Sum(\"EXPRESSION_PLACEHOLDER\") / SumAll(\"EXPRESSION_PLACEHOLDER\")) * 100").onOptionsItemSelected(RoboMenuItem(R.id.action_apply))
        waitUntil { top is EditReportController }
        showReportTable()
        val revenues = openJobRevenues()
        val total = revenues.values.flatten().sum()
        val shares = revenues.map { (technician, own) -> listOf(technician, "%,.2f%%".format(own.sum() * 100 / total)) }
        waitUntil { shownReport().windowed(2).containsAll(shares) }
    }

    @Test
    fun aPercentOfTotalCalculationShowsEachTechniciansShareOfTheJobs() {
        groupOpenJobsByTechnician()
        startCalculation(null, "(Count() / CountAll()) * 100").onOptionsItemSelected(RoboMenuItem(R.id.action_apply))
        waitUntil { top is EditReportController && "Group Percent of total of of Percent of total of" in visibleTexts(list(R.id.calculations_recycler)) }
        showReportTable()
        val jobs = openJobRevenues().mapValues { it.value.size }
        val shares = jobs.map { (technician, count) -> listOf(technician, "%,.2f%%".format(count * 100.0 / jobs.values.sum())) }
        waitUntil { shownReport().windowed(2).containsAll(shares) }
    }

    /** On the filter screen, taps level [level]'s picker and picks [title] there. */
    private fun pickLevel(filter: ModifyFilterController, level: Int, title: String) {
        waitUntil { (list(R.id.container_hierarchy).adapter?.itemCount ?: 0) > level }
        list(R.id.container_hierarchy).getChildAt(level).findViewById<View>(R.id.hierarchyLabelView).performClick()
        waitUntil { top is SingleSelectionController && title in visibleTexts(list(R.id.recycler)) }
        tapRow(title)
        waitUntil { top === filter }
    }

    @Test
    fun aCategoryFilterKeepsTheSalesOfItsLowestLevelAndReopensWithEveryLevel() {
        openEditor("rpt-sales-month")
        top.view!!.findViewById<View>(R.id.action_add_filters).performClick()
        waitUntil { top is ModifyFilterController && top.view!!.findViewById<View>(R.id.action_select_column).isEnabled }
        val filter = top as ModifyFilterController
        filter.onItemSelected(BasicListItem("Category", "Category"), 100)
        pickLevel(filter, 0, "Services")
        pickLevel(filter, 1, "Repair")
        pickLevel(filter, 2, "Pumps")
        filter.onOptionsItemSelected(RoboMenuItem(R.id.action_apply))
        waitUntil { top is EditReportController && list(R.id.filter_recycler).adapter?.itemCount == 1 }
        // Opened again, the filter shows every level chosen (each loaded below the one before) and applies them again.
        list(R.id.filter_recycler).getChildAt(0).performClick()
        waitUntil { top is ModifyFilterController && visibleTexts(list(R.id.container_hierarchy)).containsAll(listOf("Services", "Repair", "Pumps")) }
        top.onOptionsItemSelected(RoboMenuItem(R.id.action_apply))
        waitUntil { top is EditReportController }
        showReportTable()
        val pumps = northRecords("Sales").filter { it["Category"] == "Services > Repair > Pumps" && (it["SaleDate"] as Double) < 365 }
        waitUntil { listOf("Sum", "\$%,.2f".format(pumps.sumOf { it["Amount"] as Double })) in shownReport().windowed(2) }
    }

    /** On the report's table, taps the group [label] until the shown texts meet [opened] (a later run of the edited report lists its groups anew). */
    private fun openGroup(label: String, opened: (List<String>) -> Boolean) =
        waitUntil { shownReport().let { if (label in it) tapText(top.view!!, label); opened(it) } }

    @Test
    fun groupingSalesByCustomDateRangesListsEachRangeWithItsSales() {
        groupByCustomRanges("rpt-sales-month", "SaleDate", "Sale Date", 2, "0" to "30", "31" to "365")
        showReportTable()
        // Each range shows its days, earliest first; the first holds the sales of the last 30 days.
        val days = DateTimeFormatter.ofPattern("MM/dd/yyyy")
        val today = LocalDate.now()
        val last30Days = "${today.minusDays(30).format(days)} - ${today.format(days)}"
        waitUntil { shownReport().containsAll(listOf(last30Days, "${today.minusDays(365).format(days)} - ${today.minusDays(31).format(days)}")) }
        val (recent, older) = northRecords("Sales").partition { (it["SaleDate"] as Double) < 30 }
        openGroup(last30Days) { shown -> recent.all { it["SaleID"] in shown } && older.none { it["SaleID"] in shown } }
    }

    @Test
    fun aGroupsRowsShowTheChildColumns() {
        groupOpenJobsByTechnician()
        showReportTable()
        val jobs = openJobs()
        val technician = jobs.first()["Technician"] as String
        // The group's rows show its jobs under the report's own columns (the grouping screen moved them to the children).
        val cells = jobs.filter { it["Technician"] == technician }.flatMap { listOf(it["JobID"], it["Status"], "\$%,.2f".format(it["Revenue"])) }
        openGroup(technician) { shown -> shown.containsAll(listOf("Job", "Status", "Revenue") + cells) }
    }

    @Test
    fun aPercentCalculationWithoutGroupingShowsEachJobsShare() {
        openEditor("rpt-open-jobs")
        startCalculation("Revenue", "(Sum(\"EXPRESSION_PLACEHOLDER\") / SumAll(\"EXPRESSION_PLACEHOLDER\")) * 100").onOptionsItemSelected(RoboMenuItem(R.id.action_apply))
        waitUntil { top is EditReportController }
        showReportTable()
        val revenues = openJobRevenues().values.flatten()
        waitUntil { shownReport().containsAll(revenues.map { "%,.2f%%".format(it * 100 / revenues.sum()) }) }
    }
}

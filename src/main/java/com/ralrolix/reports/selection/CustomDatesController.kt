/*
 * Lets the user pick a custom date range in two date dialogs and hands the range back to a target
 * controller. The caller attaches the target with withTargetController. The start and end labels
 * open dialogs that rewrite startDate and endDate and enable the Apply menu item. Apply passes
 * both dates to the target and pops this screen. Each time the menu is prepared, Apply is disabled
 * again, so the target hears nothing until a date has been picked.
 */
package com.ralrolix.reports.selection

import android.app.DatePickerDialog
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import com.ralrolix.design.LabelView
import com.ralrolix.reports.R
import com.bluelinelabs.conductor.Controller
import com.bluelinelabs.conductor.ControllerChangeHandler
import com.bluelinelabs.conductor.ControllerChangeType
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter

class CustomDatesController : BaseController() {

    private val dateFormatter by lazy { DateTimeFormatter.ofPattern("MM/dd/yyyy") }
    /**
     * The type bounds require the target to be both a Controller and a CustomDateListener, which
     * the cast on Apply depends on; it returns this so the call can be chained.
     */
    fun <T> withTargetController(targetController: T):Controller where T: Controller, T:CustomDateListener{
        setTargetController(targetController)
        return this
    }

    /**
     * Defaults to the next whole hour: at 14:23 this is 15:00:00.000, and endDate then becomes
     * 16:00.
     */
    var startDate: LocalDateTime = LocalDateTime.now().plusHours(1).withMinute(0).withSecond(0).withNano(0)
        private set
    var endDate: LocalDateTime = startDate.plusMinutes(60).withMinute(0)
        private set
    private lateinit var toggleMenuItem:MenuItem

    override fun handleBack(): Boolean {
        hideKeyboard()
        return super.handleBack()
    }
    override fun setupView(view: View) {
        setHasOptionsMenu(true)
        view.findViewById<LabelView>(R.id.calendar_start_date).setOnClickListener {
            startDialog?.show()
        }
        view.findViewById<LabelView>(R.id.calendar_end_date).setOnClickListener {
            endDialog?.show()
        }
    }

    override fun getLayoutId(): Int = R.layout.controller_custom_dates
    override fun onChangeEnded(changeHandler: ControllerChangeHandler, changeType: ControllerChangeType) {
        super.onChangeEnded(changeHandler, changeType)
        setActionBarTitle(requireContext().getString(R.string.custom_range))
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_apply, menu)
    }
    /**
     * Apply sends the current dates, including one still at its default, then removes this
     * controller; returning true marks the click as handled.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when(item.itemId){
            R.id.action_apply->{
               val target =  targetController as CustomDateListener
                target.onDateRangeSelected(startDate, endDate)
               router.popController(this)
                true
            }
            else-> super.onOptionsItemSelected(item)
        }
    }
    override fun onPrepareOptionsMenu(menu: Menu) {
        toggleMenuItem = menu.findItem(R.id.action_apply)
        toggleMenuItem.isEnabled = false
    }

    /**
     * Built on each click from the current view, so no dialog outlives its view.
     */
    private val startDialog get() = run {

        // The value is null while no view exists, so a click then opens nothing. DatePickerDialog
        // numbers months 0 to 11 and LocalDateTime numbers them 1 to 12, hence month + 1 here and
        // monthValue - 1 for the initial selection: picking March arrives as 2 and is stored as 3.
        // The day is set last, so any clamp made by withYear or withMonth, such as the 31st in a
        // 30-day month, is overwritten.
        view?.let { view ->
            DatePickerDialog(
                view.context,
                DatePickerDialog.OnDateSetListener { datePicker, year, month, day ->
                    startDate = startDate.withYear(year).withMonth(month + 1).withDayOfMonth(day)
                        .withHour(0).withMinute(0).withSecond(0)
                    view.findViewById<LabelView>(R.id.calendar_start_date).value =
                        startDate.format(dateFormatter)
                    // Relies on onPrepareOptionsMenu having set toggleMenuItem. Either date alone enables Apply, and
                    // the other keeps its default.
                    toggleMenuItem.isEnabled =
                        view.findViewById<LabelView>(R.id.calendar_start_date).value.isNullOrEmpty().not()
                }, startDate.year, startDate.monthValue-1, startDate.dayOfMonth
            )
        }
    }

    private val endDialog get() = run {

        // Same flow as the start dialog, but the time becomes 23:59:59 so the range covers the
        // whole chosen end day.
        view?.let { view ->
            DatePickerDialog(
                view.context,
                DatePickerDialog.OnDateSetListener { datePicker, year, month, day ->
                    endDate = endDate.withYear(year).withMonth(month + 1).withDayOfMonth(day)
                        .withHour(23).withMinute(59).withSecond(59)
                    view.findViewById<LabelView>(R.id.calendar_end_date).value =
                        endDate.format(dateFormatter)
                    toggleMenuItem.isEnabled =
                        view.findViewById<LabelView>(R.id.calendar_end_date).value.isNullOrEmpty().not()
                }, endDate.year, endDate.monthValue-1, endDate.dayOfMonth
            )
        }
    }

}

/*
 * Lets the user enter a min and max bound for a range, typed either as digits for a time or as a
 * decimal number, depending on the args' type. setupView fills both fields when an index is given
 * and limits what can be typed. The apply menu item then parses both texts and rejects three
 * cases: both fields blank, text that does not parse, or max below min. Otherwise it hands a
 * ModifyRangeResult to the target controller and pops this screen. The target must be set through
 * setTargetController so that it also implements RangeUpdatedListener.
 */
package com.ralrolix.reports.calculation

import android.os.Bundle
import android.text.InputType
import android.text.method.DigitsKeyListener
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import com.ralrolix.reports.R
import com.ralrolix.reports.selection.BaseController
import com.ralrolix.reports.selection.argumentProperty
import com.ralrolix.reports.selection.requireContext
import com.bluelinelabs.conductor.Controller
import kotlinx.android.synthetic.main.controller_modify_range.view.*
import java.text.NumberFormat
import java.text.ParsePosition
import java.util.Locale

class ModifyRangeController(bundle: Bundle) : BaseController(bundle) {

    /**
     * Receives the parsed bounds together with the index taken from the args.
     */
    interface RangeUpdatedListener {
        fun onRangeUpdated(result: ModifyRangeResult)
    }

    /**
     * Read from the constructor bundle; type chooses the input rules for both fields and index
     * decides whether they start filled.
     */
    private val args: ModifyRangeArgs by argumentProperty()

    override fun setupView(view: View) {
        setHasOptionsMenu(true)
        // Any index other than -1 shows the stored from and to texts; the same index is passed
        // back in the result unchanged.
        if (args.index != -1) {
            view.from.setText(args.from)
            view.to.setText(args.to)
        }

        val inputType = when (args.type) {
            ModifyRangeInputType.Time -> InputType.TYPE_CLASS_NUMBER
            ModifyRangeInputType.Number -> InputType.TYPE_NUMBER_FLAG_DECIMAL
        }

        // Neither listener accepts a minus sign, so only non-negative values can be typed; Time
        // also refuses the decimal point.
        val keyListener = when (args.type) {
            ModifyRangeInputType.Time -> DigitsKeyListener.getInstance(false, false)
            ModifyRangeInputType.Number -> DigitsKeyListener.getInstance(false, true)
        }

        view.from.inputType = inputType
        view.from.keyListener = keyListener

        view.to.inputType = inputType
        view.to.keyListener = keyListener
    }

    // The target receives the result once the range is applied
    fun <T> setTargetController(targetController: T): Controller where T : Controller, T : RangeUpdatedListener = apply {
        // The bound on T means the cast to RangeUpdatedListener in onOptionsItemSelected holds
        // whenever the target was set here; apply returns this controller.
        super.setTargetController(targetController)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_apply, menu)
    }

    override fun onAttach(view: View) {
        super.onAttach(view)
        // Runs on every attach, so the keyboard is hidden again whenever this screen comes back
        // into view.
        hideKeyboard()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_apply -> {
                // With no view there are no fields to read, so the tap is consumed and nothing
                // happens.
                val view = view ?: return true
                val minValue = view.from.text
                val maxValue = view.to.text

                // A single blank field is allowed: from "2" with to left blank gives a range from
                // 2 up to Float.MAX_VALUE.
                if (minValue.isNullOrBlank() && maxValue.isNullOrBlank()) {
                    Toast.makeText(requireContext(), "A min or max value is required", Toast.LENGTH_SHORT).show()
                    return true
                }

                // The fields take a period as the decimal point whatever the device locale, and the
                // saved bounds are written with one, so they are parsed that way. Any trailing text
                // after the leading number is ignored; a lone point is no number.
                val numberFormat = NumberFormat.getNumberInstance(Locale.ROOT)

                // An empty bound falls back to the widest float range
                val minFloat = when {
                    minValue.isNullOrBlank() -> Float.MIN_VALUE
                    else -> numberFormat.parse(minValue.toString(), ParsePosition(0))?.toFloat()
                }

                val maxFloat = when {
                    maxValue.isNullOrBlank() -> Float.MAX_VALUE
                    else -> numberFormat.parse(maxValue.toString(), ParsePosition(0))?.toFloat()
                }

                // Null comes only from non-blank text that does not start with a number, such as
                // "abc"; blank fields already took their defaults above.
                if (minFloat == null || maxFloat == null) {
                    Toast.makeText(requireContext(), "The 'Min' and 'Max' values must be numbers", Toast.LENGTH_SHORT).show()
                    return true
                }

                // Equal bounds pass this check, so from 5 and to 5 give a range from 5 to 5.
                if (maxFloat < minFloat || minFloat > maxFloat) {
                    Toast.makeText(requireContext(), "For an acceptable range, the 'Min' value must be less than the 'Max' value", Toast.LENGTH_LONG).show()
                    return true
                }
                (targetController as RangeUpdatedListener).onRangeUpdated(ModifyRangeResult(minFloat, maxFloat, args.index))
                // The target is notified first and only then is this screen removed from the
                // router.
                router.popCurrentController()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    override fun getLayoutId() = R.layout.controller_modify_range
}

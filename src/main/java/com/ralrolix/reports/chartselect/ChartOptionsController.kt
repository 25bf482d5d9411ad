/*
 * Chart options screen that shows VisualizationViewModel state through data binding and pushes
 * pickers for chart type, colour theme, metric and grouping field, each with this controller as
 * target. Choices come back through onVisualizationTypeSelected and onItemSelected, which write
 * them into the view model. The apply menu item is enabled while chartOptionsChanged is true;
 * tapping it saves the definition and pops this screen. setupView has to run before the menu is
 * prepared or any choice returns, because both of those read the view model it fetches.
 */
package com.ralrolix.reports.chartselect

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.ralrolix.models.report.report.ReportVisualizationTheme
import com.ralrolix.models.report.report.ReportVisualizationType
import com.ralrolix.reports.R
import com.ralrolix.reports.binding.LabelViewsBinding
import com.ralrolix.reports.selection.BaseController
import com.ralrolix.reports.selection.BasicListItem
import com.ralrolix.reports.selection.SingleSelectionArgs
import com.ralrolix.reports.selection.SingleSelectionController
import com.ralrolix.reports.selection.pushController
import com.ralrolix.reports.selection.putArgs
import com.ralrolix.reports.selection.requireContext
import com.ralrolix.reports.selection.withPrimaryTransitions
import com.bluelinelabs.conductor.RouterTransaction
import kotlinx.android.synthetic.main.controller_chart_options.view.*

class ChartOptionsController
    : BaseController(),
        SingleSelectionController.SelectionListener,
        ChartOptionsListener {

    // Assigned in onPrepareOptionsMenu; the chartOptionsChanged observer toggles it from then on.
    private lateinit var toggleMenuItem: MenuItem
    override fun getTitle() = requireContext().getString(R.string.chart_options_no_colon)

    private lateinit var viewModel: VisualizationViewModel
    override fun setupView(view: View) {
        setHasOptionsMenu(true)
        // Fetched before the binding and the observers below, which all read it.
        viewModel = viewModelProvider().get(VisualizationViewModel::class.java)
        // The view is inflated without data binding, so it is bound here (getBinding found no
        // binding and the labels stayed empty).
        val binding: LabelViewsBinding? = DataBindingUtil.bind(view)
        binding?.setViewModel(viewModel)
        // Setting the lifecycle owner lets LiveData expressions in the layout update while this
        // controller is active.
        binding?.lifecycleOwner = this

        // LiveData hands its latest value to each new observer, so a flag left true would push the
        // picker again when the view is rebuilt; onVisualizationTypeSelected sets it back to false
        // to prevent that.
        viewModel.isChartTypeEnabled.observe(this, Observer {
            if (it) {
                val args = SelectChartTypeArgs(
                    viewModel.selectedChartType,
                    viewModel.isMetric
                )
                val targetController = SelectChartController(args.putArgs())
                targetController.setTargetController(this)
                router.pushController(targetController)
            }
        })
        // A tap pushes the same picker with the current type and metric flag, whatever the value
        // of the flag above.
        view.chart_type.setOnClickListener {
            val args = SelectChartTypeArgs(
                viewModel.selectedChartType,
                viewModel.isMetric
            )
            val targetController = SelectChartController(args.putArgs())
            targetController.setTargetController(this)
            router.pushController(targetController)
        }

        // The tap handler is installed only once options arrive, and each later list replaces it,
        // so a tap opens the most recent list.
        viewModel.themeOptions.observe(this, Observer { options ->
            view.style.setOnClickListener {
                // The second argument differs per picker (0 theme, 1 metric, 2 field), matching
                // the cases onItemSelected switches on.
                val args = SingleSelectionArgs(options, 0, requireContext().getString(R.string.color_theme))

                val selectionController = SingleSelectionController(args.putArgs())
                selectionController.setTargetController(this)
                val transaction = RouterTransaction.with(selectionController)
                // Only the theme picker is pushed with these transitions; the other pickers are
                // pushed as bare controllers.
                transaction.withPrimaryTransitions()
                router.pushController(transaction)
            }
        })
        // An empty list returns before any listener is set, leaving the previous one in place.
        viewModel.metricFieldOptions.observe(this, Observer { options ->
            if (options.isEmpty()) return@Observer
            view.correlation.setOnClickListener {
                val metricSelectionArgs = SingleSelectionArgs(options, 1, requireContext().getString(R.string.select_data))
                val metricSelection = SingleSelectionController(metricSelectionArgs.putArgs())
                metricSelection.setTargetController(this)
                router.pushController(metricSelection)
            }
        })
        // Same rule as the metric list, applied to the group field.
        viewModel.fieldOptions.observe(this, Observer { options ->
            if (options.isEmpty()) return@Observer
            view.group.setOnClickListener {
                val selectionArgs = SingleSelectionArgs(options, 2, requireContext().getString(R.string.select_data))
                val selectionController = SingleSelectionController(selectionArgs.putArgs())
                selectionController.setTargetController(this)
                router.pushController(selectionController)
            }
        })

        viewModel.chartOptionsChanged.observe(this, Observer {
            toggleMenuItem.isEnabled = it
        })

        // The state is taken out of its one-time wrapper before the comparison
        viewModel.loadState.observe(this, Observer { eventValue ->
            if (eventValue.take() == ChartLoadState.Loading) {
                val errorMessage = requireContext().getString(R.string.error_loading_report)
                Toast.makeText(requireContext(), errorMessage, Toast.LENGTH_SHORT).show()
            }
        })
    }

    // Clearing the flag first keeps the observer in setupView from pushing the picker again.
    override fun onVisualizationTypeSelected(type: ReportVisualizationType) {
        viewModel.isChartTypeEnabled.value = false
        viewModel.setChartType(type)
    }

    // Any position other than 0, 1 or 2 is ignored.
    override fun onItemSelected(item: BasicListItem, position: Int) {
        when (position) {
            0 -> {
                // A theme id that fromInt cannot map returns early, leaving the theme unchanged.
                val theme = ReportVisualizationTheme.fromInt(item.id.toInt()) ?: return
                viewModel.setChartTheme(theme)
            }
            1 -> viewModel.selectMetric(item.id, item.title)
            2 -> viewModel.selectOption(item.id, item.title)
            else -> return
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_apply, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_apply -> {
                // The definition is saved before this screen is removed.
                viewModel.saveDefinition()
                router.popController(this)
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        toggleMenuItem = menu.findItem(R.id.action_apply)
        // A value not yet set counts as unchanged, so apply starts disabled.
        toggleMenuItem.isEnabled = viewModel.chartOptionsChanged.value ?: false
    }

    override fun getLayoutId() = R.layout.controller_chart_options
}

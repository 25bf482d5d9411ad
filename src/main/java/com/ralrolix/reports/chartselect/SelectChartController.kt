/*
 * Lets the user pick a report visualization from a set of toggle buttons and hands the choice back
 * to the controller that opened it. setupView reads the parcelled SelectChartTypeArgs and reveals
 * the extra chart toggles only for grouped reports, or the Area toggle otherwise. It pre-checks
 * the toggle matching the current type and registers each shown toggle in toggleButtons, with this
 * controller as the click listener. onClick then maps the clicked toggle's tag to a type, unchecks
 * every other registered toggle, notifies the target controller and pops this screen. A target
 * must be set through withTargetController before any click.
 */
package com.ralrolix.reports.chartselect

import android.os.Bundle
import android.view.View
import android.widget.ToggleButton
import androidx.constraintlayout.widget.Group
import com.ralrolix.models.report.report.ReportVisualizationType
import com.ralrolix.reports.R
import com.ralrolix.reports.selection.BaseController
import com.ralrolix.reports.selection.argumentProperty
import com.ralrolix.reports.selection.requireContext
import com.bluelinelabs.conductor.Controller

class SelectChartController(bundle: Bundle) : BaseController(bundle), View.OnClickListener {

	override fun getLayoutId() = R.layout.controller_select_chart
	private val args: SelectChartTypeArgs by argumentProperty()
	/**
	 * Only toggles added here take part in the unchecking in onClick; toggles left hidden for the
	 * current grouping are never added.
	 */
	private val toggleButtons = mutableListOf<ToggleButton>()
	/**
	 * Starts as None and is overwritten only when a click matches a registered toggle.
	 */
	private var selectedType = ReportVisualizationType.None

	override fun getTitle() = requireContext().getString(R.string.select_chart)

	override fun setupView(view: View) {
		setHasOptionsMenu(false)

		// Add the List option.
		view.findViewById<ToggleButton>(R.id.list_toggle)
			.apply {
				toggleButtons.add(this)
				// List stands for the None type, so a report with no visualization opens with List
				// checked.
				isChecked = args.type == ReportVisualizationType.None
				setOnClickListener(this@SelectChartController)
			}

		// Add the Metric option.
		view.findViewById<ToggleButton>(R.id.metric_toggle)
			.apply {
				toggleButtons.add(this)
				isChecked = args.type == ReportVisualizationType.Metric
				setOnClickListener(this@SelectChartController)
			}

		// Add conditional chart types depending if the controller is grouped or not.
		if (args.isGrouped)
		{
			// Add the Pie chart option.
			view.findViewById<ToggleButton>(R.id.pie_toggle)
				.apply {
					// Pie, Donut, Column and Bar are made visible only for grouped reports.
					visibility = View.VISIBLE
					toggleButtons.add(this)
					isChecked = args.type == ReportVisualizationType.Pie
					setOnClickListener(this@SelectChartController)
				}

			// Add the Donut chart option.
			view.findViewById<ToggleButton>(R.id.donut_toggle)
				.apply {
					visibility = View.VISIBLE
					toggleButtons.add(this)
					isChecked = args.type == ReportVisualizationType.Donut
					setOnClickListener(this@SelectChartController)
				}

			// Add the Column chart option.
			view.findViewById<ToggleButton>(R.id.column_toggle)
				.apply {
					visibility = View.VISIBLE
					toggleButtons.add(this)
					isChecked = args.type == ReportVisualizationType.Column
					setOnClickListener(this@SelectChartController)
				}

			// Add the Bar chart option.
			view.findViewById<ToggleButton>(R.id.bar_toggle)
				.apply {
					visibility = View.VISIBLE
					toggleButtons.add(this)
					isChecked = args.type == ReportVisualizationType.Bar
					setOnClickListener(this@SelectChartController)
				}

			// Show the Top 5 & Top 10 options.
			view.findViewById<Group>(R.id.top_list_group).visibility = View.VISIBLE

			// Add the Top 5 option.
			view.findViewById<ToggleButton>(R.id.top5_toggle)
				.apply {
					// Top 5 and Top 10 are revealed through top_list_group above rather than by
					// setting each button's visibility.
					toggleButtons.add(this)
					isChecked = args.type == ReportVisualizationType.Top5
					setOnClickListener(this@SelectChartController)
				}

			// Add the Top 10 option.
			view.findViewById<ToggleButton>(R.id.top10_toggle)
				.apply {
					toggleButtons.add(this)
					isChecked = args.type == ReportVisualizationType.Top10
					setOnClickListener(this@SelectChartController)
				}
		}
		else
		{
			// Add the Area chart option.
			view.findViewById<ToggleButton>(R.id.area_toggle)
				.apply {
					// Area is offered only for ungrouped reports, the reverse of the pie, donut,
					// column, bar and top options.
					visibility = View.VISIBLE
					toggleButtons.add(this)
					isChecked = args.type == ReportVisualizationType.Area
					setOnClickListener(this@SelectChartController)
				}
		}
	}

	/**
	 * The type bound makes the target a ChartOptionsListener, so the cast in onClick holds when
	 * this is used. Returns this for chaining.
	 */
	fun <T> withTargetController(targetController: T): Controller where T : Controller, T : ChartOptionsListener = apply {
		setTargetController(targetController)
	}

	override fun onClick(view: View?) {
		// Walks every registered toggle once: the one whose id matches the clicked view decides
		// the type, and all the others are unchecked.
		for (button in toggleButtons) {
			if (view != null && view.id == button.id) {
				// Maps by the button's tag, not its id; a tag outside this list, or a null tag,
				// falls back to None. For example, a toggle tagged "Top 10" yields Top10.
				selectedType = when(button.tag) {
					"List" -> ReportVisualizationType.None
					"Pie Chart" -> ReportVisualizationType.Pie
					"Donut Chart" -> ReportVisualizationType.Donut
					"Column Chart" -> ReportVisualizationType.Column
					"Bar Chart" -> ReportVisualizationType.Bar
					"Metric" -> ReportVisualizationType.Metric
					"Top 5" -> ReportVisualizationType.Top5
					"Top 10" -> ReportVisualizationType.Top10
					"Area Chart" -> ReportVisualizationType.Area
					else -> ReportVisualizationType.None
				}
			} else {
				button.isChecked = false
			}
		}

		(targetController as ChartOptionsListener).onVisualizationTypeSelected(selectedType)
		// Every click, even on the option that was already checked, notifies the target and closes
		// this screen; the cast above throws if no target controller was set.
		router.popController(this@SelectChartController)
	}
}

/*
 * Builds a Highcharts configuration from a HighChartViewModel and hands it to a separate
 * HIChartView. Callers chain setModel and setChartView, then call render. Render creates a fresh
 * HIOptions and fills it from the model in steps: chart settings, legend, credits, title, tooltip,
 * navigation, per-type plot options, and then axes and series for the model's chart type. It then
 * assigns the options to the target view. Language settings skip the options and go straight onto
 * the target view's lang. The HIChart field is created once and reused by every render, so
 * repeated renders rewrite the same chart object.
 */
package com.ralrolix.reports.views.highchart

import android.content.Context
import android.util.AttributeSet
import android.view.View
import app.dashboard.model.HighChartViewModel
import com.highsoft.highcharts.common.hichartsclasses.HIOptions
import com.highsoft.highcharts.common.hichartsclasses.HIArea
import com.highsoft.highcharts.common.hichartsclasses.HIPie
import com.highsoft.highcharts.common.hichartsclasses.HITitle
import com.highsoft.highcharts.common.hichartsclasses.HIBar
import com.highsoft.highcharts.common.hichartsclasses.HIPlotOptions
import com.highsoft.highcharts.common.hichartsclasses.HITooltip
import com.highsoft.highcharts.common.hichartsclasses.HIHover
import com.highsoft.highcharts.common.hichartsclasses.HIButtonOptions
import com.highsoft.highcharts.common.hichartsclasses.HICSSObject
import com.highsoft.highcharts.common.hichartsclasses.HIChart
import com.highsoft.highcharts.common.hichartsclasses.HILabels
import com.highsoft.highcharts.common.hichartsclasses.HIXAxis
import com.highsoft.highcharts.common.hichartsclasses.HILang
import com.highsoft.highcharts.common.hichartsclasses.HIColumn
import com.highsoft.highcharts.common.hichartsclasses.HILegend
import com.highsoft.highcharts.common.hichartsclasses.HIYAxis
import com.highsoft.highcharts.common.hichartsclasses.HISeries
import com.highsoft.highcharts.common.hichartsclasses.HICredits
import com.highsoft.highcharts.common.hichartsclasses.HIMarker
import com.highsoft.highcharts.common.hichartsclasses.HINavigation
import com.highsoft.highcharts.common.hichartsclasses.HIStates
import com.highsoft.highcharts.common.hichartsclasses.HIDataLabels
import com.highsoft.highcharts.core.HIChartView
import com.ralrolix.models.report.execute.SeriesData
import com.ralrolix.models.report.execute.highchart.Chart
import com.ralrolix.models.report.execute.highchart.Lang
import com.ralrolix.models.report.execute.highchart.Legend
import com.ralrolix.models.report.execute.highchart.Tooltip

class AccuChart(context: Context, attrs: AttributeSet) : HIChartView(context, attrs) {

	/**
	 * Target view that receives the built options and language settings, and it may differ from
	 * this instance. It stays null until setChartView runs.
	 */
	private var chartView: HIChartView? = null
	/**
	 * Must be set through setModel before render, otherwise reading it throws
	 * UninitializedPropertyAccessException.
	 */
	private lateinit var model: HighChartViewModel
	/**
	 * Created once per AccuChart. Render attaches it to each new HIOptions before setChart fills
	 * it, so the options see its fields through the shared reference.
	 */
	private val chart = HIChart()

	/**
	 * Picks axes and series by the model's chart type string. Only "column", "bar", "pie" and
	 * "area" are handled, and any other value leaves the options with no series and no axes. The
	 * panning and touch tooltip calls act on the chart and tooltip objects placed earlier in
	 * render, so this must run after setChart and setToolTip.
	 */
	private fun applySeriesByType() {
		when (model.chart.type) {
			"column" -> {
				val xAxis = HIXAxis()
				// Only the first x-axis entry of the model is read, and later entries are ignored.
				val categories = model.xAxis.firstOrNull()?.categories
				xAxis.setLabels(HILabels())
				xAxis.getLabels().setFormat(model.xAxis.firstOrNull()?.labels?.format)
				// The cast requires categories to be a non-null ArrayList; null or another List
				// type makes it throw.
				xAxis.setCategories(categories as ArrayList<String>)
				xAxis.setTitle(HITitle())
				xAxis.getTitle().setText(model.xAxis.firstOrNull()?.title?.text)
				options.setXAxis(ColumnXAxisList(xAxis))
				val yAxis = HIYAxis()
				yAxis.setTitle(HITitle())
				yAxis.getTitle().setText(model.yAxis.firstOrNull()?.title?.text)
				options.setYAxis(ColumnYAxisList(yAxis))
				val series: HISeries = HIColumn()
				series.setName(model.series.defaultSeries?.firstOrNull()?.name ?: "")
				// Only the first default series is plotted, and its data must be a non-null
				// ArrayList or the cast throws.
				series.setData(model.series.defaultSeries?.firstOrNull()?.data as ArrayList<SeriesData>)
				options.setSeries(arrayListOf(series))
				// With panning on and followTouchMove off, a one-finger drag pans the plot instead
				// of moving the tooltip.
				options.getChart().setPanning(true)
				options.getTooltip().setFollowTouchMove(false)
			}
			"bar" -> {
				val xAxis = HIXAxis()
				val categories = model.xAxis.firstOrNull()?.categories
				xAxis.setLabels(HILabels())
				xAxis.getLabels().setFormat(model.xAxis.firstOrNull()?.labels?.format)
				xAxis.setCategories(categories as ArrayList<String>)
				xAxis.setTitle(HITitle())
				xAxis.getTitle().setText(model.xAxis.firstOrNull()?.title?.text)
				// The bar branch matches the column branch except for the HIBar series and the Bar
				// list types.
				options.setXAxis(BarXAxisList(xAxis))
				val yAxis = HIYAxis()
				yAxis.setTitle(HITitle())
				yAxis.getTitle().setText(model.yAxis.firstOrNull()?.title?.text)
				options.setYAxis(BarYAxisList(yAxis))
				val series: HISeries = HIBar()
				series.setName(model.series.defaultSeries?.firstOrNull()?.name ?: "")
				series.setData(model.series.defaultSeries?.firstOrNull()?.data as ArrayList<SeriesData>)
				options.setSeries(arrayListOf(series))
				options.getChart().setPanning(true)
				options.getTooltip().setFollowTouchMove(false)
			}
			"pie" -> {
				// Pie sets no axes and uses only innerSize, name and data of the first default
				// series. A missing innerSize becomes an empty string.
				val pieSeries = HIPie()
				pieSeries.setInnerSize(model.series.defaultSeries?.firstOrNull()?.innerSize ?: "")
				pieSeries.setName(model.series.defaultSeries?.firstOrNull()?.name)
				pieSeries.setData(model.series.defaultSeries?.firstOrNull()?.data as ArrayList<SeriesData>)
				options.setSeries(arrayListOf<HISeries>(pieSeries))
			}
			"area" -> {
				val xAxis = HIXAxis()
				xAxis.setLabels(HILabels())
				xAxis.getLabels().setFormat(model.xAxis.firstOrNull()?.labels?.format)
				xAxis.setTitle(HITitle())
				xAxis.getTitle().setText(model.xAxis.firstOrNull()?.title?.text)
				// Area sets no categories, and the x-axis type comes from the model's first x-axis
				// entry.
				xAxis.setType(model.xAxis.firstOrNull()?.type)
				options.setXAxis(AreaXAxisList(xAxis))
				val yAxis = HIYAxis()
				yAxis.setTitle(HITitle())
				yAxis.getTitle().setText(model.yAxis.firstOrNull()?.title?.text)
				options.setYAxis(AreaYAxisList(yAxis))
				val series: HISeries = HIArea()
				// Area reads areaSeries rather than defaultSeries, and its data must be a non-null
				// ArrayList of nested lists or the cast throws.
				series.setName(model.series.areaSeries?.firstOrNull()?.name ?: "")
				series.setData(model.series.areaSeries?.firstOrNull()?.data as ArrayList<List<List<Double>>>)
				options.setSeries(arrayListOf(series))
				options.getChart().setPanning(true)
				options.getTooltip().setFollowTouchMove(false)
			}
		}
	}

	/**
	 * Disables the navigation menu and its buttons, which in Highcharts hold the exporting context
	 * button.
	 */
	private fun configureNavigation() {
		options.setNavigation(HINavigation())
		options.getNavigation().setEnabled(false)
		options.getNavigation().setButtonOptions(HIButtonOptions())
		options.getNavigation().getButtonOptions().setEnabled(false)
	}


	/**
	 * Builds plot options for all four series types on every render, whatever the chart type, so
	 * the model must supply column, bar, pie and area sections because each is read
	 * unconditionally.
	 */
	private fun configurePlotOptions() {
		val plotOptions = HIPlotOptions()

		plotOptions.setColumn(HIColumn())
		plotOptions.getColumn().setColorByPoint(model.plotOptions.column.colorByPoint)
		plotOptions.getColumn().setDataLabels(HIDataLabels())
		plotOptions.getColumn().getDataLabels().setEnabled(model.plotOptions.column.dataLabels.enabled)
		plotOptions.getColumn().getDataLabels().setFormat(model.plotOptions.column.dataLabels.format)
		plotOptions.getColumn().getDataLabels().setColor(com.highsoft.highcharts.common.HIColor.initWithName(model.plotOptions.column.dataLabels.color))

		plotOptions.setBar(HIBar())
		plotOptions.getBar().setDataLabels(HIDataLabels())
		plotOptions.getBar().getDataLabels().setEnabled(model.plotOptions.bar.dataLabels.enabled)
		plotOptions.getBar().getDataLabels().setFormat(model.plotOptions.bar.dataLabels.format)
		plotOptions.getBar().getDataLabels().setColor(com.highsoft.highcharts.common.HIColor.initWithName(model.plotOptions.column.dataLabels.color))

		plotOptions.setPie(HIPie())
		// Lets pie slices be selected on tap, with a pointer cursor.
		plotOptions.getPie().setAllowPointSelect(true)
		plotOptions.getPie().setCursor("pointer")
		plotOptions.getPie().setDataLabels(HIDataLabels())
		plotOptions.getPie().getDataLabels().setEnabled(model.plotOptions.pie.dataLabels.enabled)
		plotOptions.getPie().setShowInLegend(model.plotOptions.pie.showInLegend)
		plotOptions.getPie().getDataLabels().setFormat(model.plotOptions.pie.dataLabels.format)
		plotOptions.getPie().getDataLabels().setColor(com.highsoft.highcharts.common.HIColor.initWithName(model.plotOptions.column.dataLabels.color))

		plotOptions.setArea(HIArea())
		plotOptions.getArea().setMarker(HIMarker())
		plotOptions.getArea().getMarker().setEnabled(model.plotOptions.area.marker.enabled)
		plotOptions.getArea().getMarker().setSymbol(model.plotOptions.area.marker.symbol)
		plotOptions.getArea().getMarker().setRadius(model.plotOptions.area.marker.radius)
		plotOptions.getArea().getMarker().setStates(HIStates())
		plotOptions.getArea().getMarker().getStates().setHover(HIHover())
		// Hover state for area markers is always on, whatever the model says.
		plotOptions.getArea().getMarker().getStates().getHover().setEnabled(true)

		// Colors are passed as hex values without the leading '#'
		plotOptions.getArea().setColor(com.highsoft.highcharts.common.HIColor.initWithHexValue(model.plotOptions.area.color.replace("#", "", true)))
		// replace drops every '#' in the value, not only a leading one, so "#1E90FF" becomes
		// "1E90FF".
		plotOptions.getArea().setFillColor(com.highsoft.highcharts.common.HIColor.initWithHexValue(model.plotOptions.area.fillColor.replace("#", "", true)))
		plotOptions.getArea().setFillOpacity(model.plotOptions.area.fillOpacity)

		options.setPlotOptions(plotOptions)
	}

	/**
	 * Copies type, plot shadow and zoom type onto the shared chart field, which render has already
	 * attached to the options.
	 */
	private fun setChart(type: Chart) {
		chart.setType(type.type)
		chart.setPlotShadow(type.plotShadow)
		chart.setZoomType(type.zoomType)
	}

	private fun setCredits(enabled: Boolean) {
		options.setCredits(HICredits())
		options.getCredits().setEnabled(enabled)
	}

	/**
	 * Writes decimal point, no-data text and thousands separator onto the target view, not into
	 * options. It requires setChartView to have run: with chartView null the first line is skipped
	 * and the !! calls throw NullPointerException.
	 */
	private fun setLang(lang: Lang) {
		chartView?.lang = HILang()
		chartView?.lang!!.setDecimalPoint(lang.decimalPoint)
		chartView?.lang!!.setNoData(lang.noData)
		chartView?.lang!!.setThousandsSep(lang.thousandsSep)
	}

	/**
	 * Builds a new legend on each render from the model's legend values.
	 */
	private fun setLegend(legend: Legend) {
		val legendOptions = HILegend()
		legendOptions.setEnabled(legend.enabled)
		legendOptions.setMaxHeight(legend.maxHeight)
		legendOptions.setItemMarginTop(legend.itemMarginTop)
		legendOptions.setItemMarginBottom(legend.itemMarginBottom)
		legendOptions.setSymbolRadius(legend.symbolRadius)
		legendOptions.setSymbolWidth(legend.symbolWidth)
		legendOptions.setSymbolHeight(legend.symbolHeight)
		options.setLegend(legendOptions)
	}

	private fun setTitle(text: String) {
		val title = HITitle()
		title.setText(text)
		options.setTitle(title)
	}

	/**
	 * Replaces the tooltip as a whole. For column, bar and area charts, applySeriesByType later
	 * changes followTouchMove on this same object.
	 */
	private fun setToolTip(tooltip: Tooltip) {
		val tooltipOptions = HITooltip()
		tooltipOptions.setEnabled(tooltip.enabled)
		tooltipOptions.setFollowPointer(tooltip.followPointer)
		tooltipOptions.setPointFormat(tooltip.pointFormat)
		tooltipOptions.setStyle(HICSSObject())
		tooltipOptions.getStyle().setColor(tooltip.style.color)
		tooltipOptions.setXDateFormat(tooltip.xDateFormat)
		options.setTooltip(tooltipOptions)
	}

	/**
	 * Each call starts from a new HIOptions held in this view's own options property, and only the
	 * last line pushes it to the target view. Step order matters: the chart must be attached
	 * before setChart runs, and setToolTip must run before applySeriesByType.
	 */
	fun render() {
		options = HIOptions()
		options.setChart(chart)
		setChart(model.chart)
		setLegend(model.legend)
		setCredits(model.credits.enabled)
		setTitle(model.title.text)
		setToolTip(model.tooltip)
		configureNavigation()
		configurePlotOptions()
		applySeriesByType()
		setLang(model.lang)
		chartView?.options = options
	}

	/**
	 * Returns this so calls chain, e.g. setModel(m).setChartView(v).render().
	 */
	fun setModel(viewModel: HighChartViewModel): AccuChart {
		model = viewModel
		return this
	}

	fun setChartView(view: View): AccuChart {
		// Throws ClassCastException unless view is a HIChartView.
		chartView = view as HIChartView
		return this
	}


	/**
	 * Each of these six classes is an ArrayList subclass holding exactly the one axis passed in.
	 * They differ only in name and element type.
	 */
	internal class ColumnXAxisList internal constructor(axis: HIXAxis) : ArrayList<HIXAxis>() {
		init {
			add(axis)
		}
	}

	internal class ColumnYAxisList internal constructor(axis: HIYAxis) : ArrayList<HIYAxis>() {
		init {
			add(axis)
		}
	}

	internal class BarXAxisList internal constructor(axis: HIXAxis) : ArrayList<HIXAxis>() {
		init {
			add(axis)
		}
	}

	internal class BarYAxisList internal constructor(axis: HIYAxis) : ArrayList<HIYAxis>() {
		init {
			add(axis)
		}
	}

	internal class AreaXAxisList internal constructor(axis: HIXAxis) : ArrayList<HIXAxis>() {
		init {
			add(axis)
		}
	}

	internal class AreaYAxisList internal constructor(axis: HIYAxis) : ArrayList<HIYAxis>() {
		init {
			add(axis)
		}
	}

}

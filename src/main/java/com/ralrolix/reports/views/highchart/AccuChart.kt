package com.ralrolix.reports.views.highchart

import android.content.Context
import android.util.AttributeSet
import android.view.View
import app.dashboard.model.HighChartViewModel
import c.e.a.a.c.a1
import c.e.a.a.c.c_2
import c.e.a.a.c.g1
import c.e.a.a.c.g2
import c.e.a.a.c.g_2
import c.e.a.a.c.h1
import c.e.a.a.c.h2
import c.e.a.a.c.n0
import c.e.a.a.c.o
import c.e.a.a.c.p
import c.e.a.a.c.q
import c.e.a.a.c.q0
import c.e.a.a.c.q2
import c.e.a.a.c.r0
import c.e.a.a.c.s
import c.e.a.a.c.s0
import c.e.a.a.c.s2
import c.e.a.a.c.u1
import c.e.a.a.c.v
import c.e.a.a.c.v0
import c.e.a.a.c.w0
import c.e.a.a.c.y1
import c.e.a.a.c.z
import c.e.a.b.b_2
import com.ralrolix.models.report.execute.SeriesData
import com.ralrolix.models.report.execute.highchart.Chart
import com.ralrolix.models.report.execute.highchart.Lang
import com.ralrolix.models.report.execute.highchart.Legend
import com.ralrolix.models.report.execute.highchart.Tooltip

/**
 * Call setModel and setChartView before render. The model is lateinit and setLang dereferences
 * chartView, so either one missing makes render throw.
 */
class AccuChart(context: Context, attrs: AttributeSet) : b_2(context, attrs) {

	private var chartView: b_2? = null
	private lateinit var model: HighChartViewModel
	private val chart = q()

	private fun applySeriesByType() {
		// A chart type other than these four gets no axes and no series.
		when (model.chart.type) {
			"column" -> {
				val xAxis = q2()
				val categories = model.xAxis.firstOrNull()?.categories
				xAxis.f(q0())
				xAxis.c().b(model.xAxis.firstOrNull()?.labels?.format)
				// Throws if the first x-axis has no categories or they aren't an ArrayList.
				xAxis.e(categories as ArrayList<String>)
				xAxis.g(g2())
				xAxis.d().b(model.xAxis.firstOrNull()?.title?.text)
				options.o(ColumnXAxisList(xAxis))
				val yAxis = s2()
				yAxis.d(g2())
				yAxis.c().b(model.yAxis.firstOrNull()?.title?.text)
				options.p(ColumnYAxisList(yAxis))
				val series: u1 = s()
				series.k(model.seriesList.defaultSeries?.firstOrNull()?.name ?: "")
				// Throws if there is no default series or its data isn't an ArrayList. Only the
				// name has a fallback.
				series.h(model.seriesList.defaultSeries?.firstOrNull()?.data as ArrayList<SeriesData>)
				options.l(arrayListOf(series))
				options.b().b(true)
				options.f().e(false)
			}
			"bar" -> {
				val xAxis = q2()
				val categories = model.xAxis.firstOrNull()?.categories
				xAxis.f(q0())
				xAxis.c().b(model.xAxis.firstOrNull()?.labels?.format)
				xAxis.e(categories as ArrayList<String>)
				xAxis.g(g2())
				xAxis.d().b(model.xAxis.firstOrNull()?.title?.text)
				options.o(BarXAxisList(xAxis))
				val yAxis = s2()
				yAxis.d(g2())
				yAxis.c().b(model.yAxis.firstOrNull()?.title?.text)
				options.p(BarYAxisList(yAxis))
				val series: u1 = g_2()
				series.k(model.seriesList.defaultSeries?.firstOrNull()?.name ?: "")
				series.h(model.seriesList.defaultSeries?.firstOrNull()?.data as ArrayList<SeriesData>)
				options.l(arrayListOf(series))
				options.b().b(true)
				options.f().e(false)
			}
			"pie" -> {
				// Pie sets no x or y axis.
				val pieSeries = g1()
				pieSeries.n(model.seriesList.defaultSeries?.firstOrNull()?.innerSize ?: "")
				// Unlike column and bar, the name has no fallback here and may be passed on as
				// null.
				pieSeries.k(model.seriesList.defaultSeries?.firstOrNull()?.name)
				pieSeries.h(model.seriesList.defaultSeries?.firstOrNull()?.data as ArrayList<SeriesData>)
				options.l(arrayListOf<u1>(pieSeries))
			}
			"area" -> {
				val xAxis = q2()
				xAxis.f(q0())
				xAxis.c().b(model.xAxis.firstOrNull()?.labels?.format)
				xAxis.g(g2())
				xAxis.d().b(model.xAxis.firstOrNull()?.title?.text)
				// The area x-axis takes no categories. It uses the model's axis type instead.
				xAxis.h(model.xAxis.firstOrNull()?.type)
				options.o(AreaXAxisList(xAxis))
				val yAxis = s2()
				yAxis.d(g2())
				yAxis.c().b(model.yAxis.firstOrNull()?.title?.text)
				options.p(AreaYAxisList(yAxis))
				val series: u1 = c_2()
				series.k(model.seriesList.areaSeries?.firstOrNull()?.name ?: "")
				// Area reads areaSeries rather than defaultSeries, and its data is nested lists of
				// doubles.
				series.h(model.seriesList.areaSeries?.firstOrNull()?.data as ArrayList<List<List<Double>>>)
				options.l(arrayListOf(series))
				options.b().b(true)
				options.f().e(false)
			}
		}
	}

	private fun configureNavigation() {
		options.j(w0())
		options.d().e(false)
		options.d().d(o())
		options.d().c().b(false)
	}


	private fun configurePlotOptions() {
		val plotOptions = h1()

		plotOptions.i(s())
		plotOptions.e().n(model.plotOptions.column.colorByPoint)
		plotOptions.e().i(z())
		plotOptions.e().c().c(model.plotOptions.column.dataLabels.enabled)
		plotOptions.e().c().d(model.plotOptions.column.dataLabels.format)
		plotOptions.e().c().b(c.e.a.a.b_2.c(model.plotOptions.column.dataLabels.color))

		plotOptions.h(g_2())
		plotOptions.d().i(z())
		plotOptions.d().c().c(model.plotOptions.bar.dataLabels.enabled)
		plotOptions.d().c().d(model.plotOptions.bar.dataLabels.format)
		plotOptions.d().c().b(c.e.a.a.b_2.c(model.plotOptions.column.dataLabels.color))

		plotOptions.j(g1())
		plotOptions.f().e(true)
		plotOptions.f().g("pointer")
		plotOptions.f().i(z())
		plotOptions.f().c().c(model.plotOptions.pie.dataLabels.enabled)
		plotOptions.f().l(model.plotOptions.pie.showInLegend)
		plotOptions.f().c().d(model.plotOptions.pie.dataLabels.format)
		plotOptions.f().c().b(c.e.a.a.b_2.c(model.plotOptions.column.dataLabels.color))

		plotOptions.g(c_2())
		plotOptions.c().j(v0())
		plotOptions.c().d().d(model.plotOptions.area.marker.enabled)
		plotOptions.c().d().g(model.plotOptions.area.marker.symbol)
		plotOptions.c().d().e(model.plotOptions.area.marker.radius)
		plotOptions.c().d().f(y1())
		plotOptions.c().d().c().d(n0())
		plotOptions.c().d().c().c().b(true)

		// Colors are passed as hex values without the leading '#'
		plotOptions.c().f(c.e.a.a.b_2.b(model.plotOptions.area.color.replace("#", "", true)))
		plotOptions.c().n(c.e.a.a.b_2.b(model.plotOptions.area.fillColor.replace("#", "", true)))
		plotOptions.c().o(model.plotOptions.area.fillOpacity)

		options.k(plotOptions)
	}

	private fun setChart(type: Chart) {
		chart.d(type.type)
		chart.c(type.plotShadow)
		chart.e(type.zoomType)
	}

	private fun setCredits(enabled: Boolean) {
		options.h(v())
		options.c().b(enabled)
	}

	private fun setLang(lang: Lang) {
		// If chartView is null, this assignment is skipped and the !! on the next line throws.
		chartView?.g_4 = r0()
		chartView?.g_4!!.b(lang.decimalPoint)
		chartView?.g_4!!.c(lang.noData)
		chartView?.g_4!!.d(lang.thousandsSep)
	}

	private fun setLegend(legend: Legend) {
		val legendOptions = s0()
		legendOptions.b(legend.enabled)
		legendOptions.e(legend.maxHeight)
		legendOptions.d(legend.itemMarginTop)
		legendOptions.c(legend.itemMarginBottom)
		legendOptions.g(legend.symbolRadius)
		legendOptions.h(legend.symbolWidth)
		legendOptions.f(legend.symbolHeight)
		options.i(legendOptions)
	}

	private fun setTitle(text: String) {
		val title = g2()
		title.b(text)
		options.m(title)
	}

	private fun setToolTip(tooltip: Tooltip) {
		val tooltipOptions = h2()
		tooltipOptions.c(tooltip.enabled)
		tooltipOptions.d(tooltip.followPointer)
		tooltipOptions.f(tooltip.pointFormat)
		tooltipOptions.g(p())
		tooltipOptions.b().b(tooltip.style.color)
		tooltipOptions.h(tooltip.xDateFormat)
		options.n(tooltipOptions)
	}

	/**
	 * Builds a new options object on every call, so axes and series from an earlier chart type
	 * don't carry over to the next render.
	 */
	fun render() {
		options = a1()
		// chart is the same field instance on every render. It is attached here first and then
		// filled by setChart on the next line.
		options.g(chart)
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

	fun setModel(viewModel: HighChartViewModel): AccuChart {
		model = viewModel
		return this
	}

	fun setChartView(view: View): AccuChart {
		// Throws ClassCastException unless view is a b_2.
		chartView = view as b_2
		return this
	}


	/**
	 * Always holds exactly the one axis passed in.
	 */
	internal class ColumnXAxisList internal constructor(axis: q2) : ArrayList<q2>() {
		init {
			add(axis)
		}
	}

	internal class ColumnYAxisList internal constructor(axis: s2) : ArrayList<s2>() {
		init {
			add(axis)
		}
	}

	internal class BarXAxisList internal constructor(axis: q2) : ArrayList<q2>() {
		init {
			add(axis)
		}
	}

	internal class BarYAxisList internal constructor(axis: s2) : ArrayList<s2>() {
		init {
			add(axis)
		}
	}

	internal class AreaXAxisList internal constructor(axis: q2) : ArrayList<q2>() {
		init {
			add(axis)
		}
	}

	internal class AreaYAxisList internal constructor(axis: s2) : ArrayList<s2>() {
		init {
			add(axis)
		}
	}

}

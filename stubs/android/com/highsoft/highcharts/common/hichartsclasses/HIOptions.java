// Stand-in for Highcharts Android's HIOptions (not served by any registry): a plain holder of the
// options the app sets; nothing renders them.
package com.highsoft.highcharts.common.hichartsclasses;

import java.util.ArrayList;

/**
 * Setters here only store the value, while the library's setters also notify observers so that a
 * chart already on screen updates.
 */
public class HIOptions {
	private HIChart chart;
	private HICredits credits;
	private HILegend legend;
	private HINavigation navigation;
	private HIPlotOptions plotOptions;
	private ArrayList<HISeries> series;
	private HITitle title;
	private HITooltip tooltip;
	private ArrayList<HIXAxis> xAxis;
	private ArrayList<HIYAxis> yAxis;

	public HIChart getChart() { return chart; }
	public void setChart(HIChart chart) { this.chart = chart; }

	public HICredits getCredits() { return credits; }
	public void setCredits(HICredits credits) { this.credits = credits; }

	public void setLegend(HILegend legend) { this.legend = legend; }

	public HINavigation getNavigation() { return navigation; }
	public void setNavigation(HINavigation navigation) { this.navigation = navigation; }

	public void setPlotOptions(HIPlotOptions plotOptions) { this.plotOptions = plotOptions; }

	public void setSeries(ArrayList<HISeries> series) { this.series = series; }

	public HITitle getTitle() { return title; }
	public void setTitle(HITitle title) { this.title = title; }

	public HITooltip getTooltip() { return tooltip; }
	public void setTooltip(HITooltip tooltip) { this.tooltip = tooltip; }

	public void setXAxis(ArrayList<HIXAxis> xAxis) { this.xAxis = xAxis; }

	public void setYAxis(ArrayList<HIYAxis> yAxis) { this.yAxis = yAxis; }
}

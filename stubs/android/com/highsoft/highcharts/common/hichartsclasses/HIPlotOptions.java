// Stand-in for Highcharts Android's HIPlotOptions (not served by any registry): a plain holder of the
// options the app sets; nothing renders them.
package com.highsoft.highcharts.common.hichartsclasses;

public class HIPlotOptions {
	private HIArea area;
	private HIBar bar;
	private HIColumn column;
	private HIPie pie;

	public HIArea getArea() { return area; }
	public void setArea(HIArea area) { this.area = area; }

	public HIBar getBar() { return bar; }
	public void setBar(HIBar bar) { this.bar = bar; }

	public HIColumn getColumn() { return column; }
	public void setColumn(HIColumn column) { this.column = column; }

	public HIPie getPie() { return pie; }
	public void setPie(HIPie pie) { this.pie = pie; }
}

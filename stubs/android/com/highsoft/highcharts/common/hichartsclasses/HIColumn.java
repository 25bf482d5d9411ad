// Stand-in for Highcharts Android's HIColumn (not served by any registry): a plain holder of the
// options the app sets; nothing renders them.
package com.highsoft.highcharts.common.hichartsclasses;

public class HIColumn extends HISeries {
	private Boolean colorByPoint;

	public void setColorByPoint(Boolean colorByPoint) { this.colorByPoint = colorByPoint; }
}

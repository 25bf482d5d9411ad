// Stand-in for Highcharts Android's HIArea (not served by any registry): a plain holder of the
// options the app sets; nothing renders them.
package com.highsoft.highcharts.common.hichartsclasses;

import com.highsoft.highcharts.common.HIColor;

public class HIArea extends HISeries {
	private HIColor fillColor;
	private Number fillOpacity;

	public void setFillColor(HIColor fillColor) { this.fillColor = fillColor; }

	public void setFillOpacity(Number fillOpacity) { this.fillOpacity = fillOpacity; }
}

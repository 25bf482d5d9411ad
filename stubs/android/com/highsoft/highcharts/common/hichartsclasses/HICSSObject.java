// Stand-in for Highcharts Android's HICSSObject (not served by any registry): a plain holder of the
// options the app sets; nothing renders them.
package com.highsoft.highcharts.common.hichartsclasses;

public class HICSSObject {
	private String color;

	public void setColor(String color) { this.color = color; }
}

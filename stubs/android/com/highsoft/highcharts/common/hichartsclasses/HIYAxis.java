// Stand-in for Highcharts Android's HIYAxis (not served by any registry): a plain holder of the
// options the app sets; nothing renders them.
package com.highsoft.highcharts.common.hichartsclasses;

public class HIYAxis {
	private HITitle title;

	public HITitle getTitle() { return title; }
	public void setTitle(HITitle title) { this.title = title; }
}

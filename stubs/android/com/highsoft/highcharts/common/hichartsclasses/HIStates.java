// Stand-in for Highcharts Android's HIStates (not served by any registry): a plain holder of the
// options the app sets; nothing renders them.
package com.highsoft.highcharts.common.hichartsclasses;

public class HIStates {
	private HIHover hover;

	public HIHover getHover() { return hover; }
	public void setHover(HIHover hover) { this.hover = hover; }
}

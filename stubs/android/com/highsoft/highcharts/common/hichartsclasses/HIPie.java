// Stand-in for Highcharts Android's HIPie (not served by any registry): a plain holder of the
// options the app sets; nothing renders them.
package com.highsoft.highcharts.common.hichartsclasses;

public class HIPie extends HISeries {
	private Object innerSize;

	public void setInnerSize(Object innerSize) { this.innerSize = innerSize; }
}

// Stand-in for Highcharts Android's HICredits (not served by any registry): a plain holder of the
// options the app sets; nothing renders them.
package com.highsoft.highcharts.common.hichartsclasses;

public class HICredits {
	private Boolean enabled;

	public void setEnabled(Boolean enabled) { this.enabled = enabled; }
}

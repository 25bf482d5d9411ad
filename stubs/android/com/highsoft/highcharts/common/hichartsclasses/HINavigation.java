// Stand-in for Highcharts Android's HINavigation (not served by any registry): a plain holder of the
// options the app sets; nothing renders them.
package com.highsoft.highcharts.common.hichartsclasses;

public class HINavigation {
	private HIButtonOptions buttonOptions;
	private Boolean enabled;

	public HIButtonOptions getButtonOptions() { return buttonOptions; }
	public void setButtonOptions(HIButtonOptions buttonOptions) { this.buttonOptions = buttonOptions; }

	public void setEnabled(Boolean enabled) { this.enabled = enabled; }
}

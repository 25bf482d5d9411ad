// Stand-in for Highcharts Android's HIDataLabels (not served by any registry): a plain holder of the
// options the app sets; nothing renders them.
package com.highsoft.highcharts.common.hichartsclasses;

import com.highsoft.highcharts.common.HIColor;

public class HIDataLabels {
	private HIColor color;
	private Boolean enabled;
	private String format;

	public void setColor(HIColor color) { this.color = color; }

	public void setEnabled(Boolean enabled) { this.enabled = enabled; }

	public void setFormat(String format) { this.format = format; }
}

// Stand-in for Highcharts Android's HILabels (not served by any registry): a plain holder of the
// options the app sets; nothing renders them.
package com.highsoft.highcharts.common.hichartsclasses;

public class HILabels {
	private String format;

	public void setFormat(String format) { this.format = format; }
}

// Stand-in for Highcharts Android's HITitle (not served by any registry): a plain holder of the
// options the app sets; nothing renders them.
package com.highsoft.highcharts.common.hichartsclasses;

public class HITitle {
	private String text;

	public String getText() { return text; }
	public void setText(String text) { this.text = text; }
}

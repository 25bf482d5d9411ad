// Stand-in for Highcharts Android's HITooltip (not served by any registry): a plain holder of the
// options the app sets; nothing renders them.
package com.highsoft.highcharts.common.hichartsclasses;

public class HITooltip {
	private Boolean enabled;
	private Boolean followPointer;
	private Boolean followTouchMove;
	private String pointFormat;
	private HICSSObject style;
	private String xDateFormat;

	public void setEnabled(Boolean enabled) { this.enabled = enabled; }

	public void setFollowPointer(Boolean followPointer) { this.followPointer = followPointer; }

	public void setFollowTouchMove(Boolean followTouchMove) { this.followTouchMove = followTouchMove; }

	public void setPointFormat(String pointFormat) { this.pointFormat = pointFormat; }

	public HICSSObject getStyle() { return style; }
	public void setStyle(HICSSObject style) { this.style = style; }

	public void setXDateFormat(String xDateFormat) { this.xDateFormat = xDateFormat; }
}

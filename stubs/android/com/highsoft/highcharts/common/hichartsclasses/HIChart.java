// Stand-in for Highcharts Android's HIChart (not served by any registry): a plain holder of the
// options the app sets; nothing renders them.
package com.highsoft.highcharts.common.hichartsclasses;

public class HIChart {
	private Boolean panning;
	private Boolean plotShadow;
	private String type;
	private String zoomType;

	public void setPanning(Boolean panning) { this.panning = panning; }

	public void setPlotShadow(Boolean plotShadow) { this.plotShadow = plotShadow; }

	public void setType(String type) { this.type = type; }

	public void setZoomType(String zoomType) { this.zoomType = zoomType; }
}

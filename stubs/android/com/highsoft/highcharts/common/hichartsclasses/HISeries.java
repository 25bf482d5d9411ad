// Stand-in for Highcharts Android's HISeries (not served by any registry): a plain holder of the
// options the app sets; nothing renders them.
package com.highsoft.highcharts.common.hichartsclasses;

import java.util.ArrayList;
import com.highsoft.highcharts.common.HIColor;

/**
 * Unlike the library's series classes, these setters notify no observers, so changing a series
 * does not redraw a chart already shown.
 */
public class HISeries {
	private Boolean allowPointSelect;
	private HIColor color;
	private String cursor;
	private ArrayList data;
	private HIDataLabels dataLabels;
	private HIMarker marker;
	private String name;
	private Boolean showInLegend;

	public void setAllowPointSelect(Boolean allowPointSelect) { this.allowPointSelect = allowPointSelect; }

	public void setColor(HIColor color) { this.color = color; }

	public void setCursor(String cursor) { this.cursor = cursor; }

	public void setData(ArrayList data) { this.data = data; }

	public HIDataLabels getDataLabels() { return dataLabels; }
	public void setDataLabels(HIDataLabels dataLabels) { this.dataLabels = dataLabels; }

	public HIMarker getMarker() { return marker; }
	public void setMarker(HIMarker marker) { this.marker = marker; }

	public void setName(String name) { this.name = name; }

	public void setShowInLegend(Boolean showInLegend) { this.showInLegend = showInLegend; }
}

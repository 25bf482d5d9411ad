// Stand-in for Highcharts Android's HILegend (not served by any registry): a plain holder of the
// options the app sets; nothing renders them.
package com.highsoft.highcharts.common.hichartsclasses;

public class HILegend {
	private Boolean enabled;
	private Number itemMarginBottom;
	private Number itemMarginTop;
	private Number maxHeight;
	private Number symbolHeight;
	private Number symbolRadius;
	private Number symbolWidth;

	public void setEnabled(Boolean enabled) { this.enabled = enabled; }

	public void setItemMarginBottom(Number itemMarginBottom) { this.itemMarginBottom = itemMarginBottom; }

	public void setItemMarginTop(Number itemMarginTop) { this.itemMarginTop = itemMarginTop; }

	public void setMaxHeight(Number maxHeight) { this.maxHeight = maxHeight; }

	public void setSymbolHeight(Number symbolHeight) { this.symbolHeight = symbolHeight; }

	public void setSymbolRadius(Number symbolRadius) { this.symbolRadius = symbolRadius; }

	public void setSymbolWidth(Number symbolWidth) { this.symbolWidth = symbolWidth; }
}

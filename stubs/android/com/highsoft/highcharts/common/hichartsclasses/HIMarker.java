// Stand-in for Highcharts Android's HIMarker (not served by any registry): a plain holder of the
// options the app sets; nothing renders them.
package com.highsoft.highcharts.common.hichartsclasses;

public class HIMarker {
	private Boolean enabled;
	private Number radius;
	private HIStates states;
	private String symbol;

	public void setEnabled(Boolean enabled) { this.enabled = enabled; }

	public void setRadius(Number radius) { this.radius = radius; }

	public HIStates getStates() { return states; }
	public void setStates(HIStates states) { this.states = states; }

	public void setSymbol(String symbol) { this.symbol = symbol; }
}

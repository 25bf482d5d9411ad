// Stand-in for Highcharts Android's HIColor (not served by any registry): holds a colour given by
// name or by hex value (without '#'), as the app passes it.
package com.highsoft.highcharts.common;

public class HIColor {
	private final String value;

	private HIColor(String value) { this.value = value; }

	public static HIColor initWithName(String name) { return new HIColor(name); }

	public static HIColor initWithHexValue(String hex) { return new HIColor("#" + hex); }
}

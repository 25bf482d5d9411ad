// Stand-in for Highcharts Android's HILang (not served by any registry): a plain holder of the
// options the app sets; nothing renders them.
package com.highsoft.highcharts.common.hichartsclasses;

public class HILang {
	private String decimalPoint;
	private String noData;
	private String thousandsSep;

	public void setDecimalPoint(String decimalPoint) { this.decimalPoint = decimalPoint; }

	public void setNoData(String noData) { this.noData = noData; }

	public void setThousandsSep(String thousandsSep) { this.thousandsSep = thousandsSep; }
}

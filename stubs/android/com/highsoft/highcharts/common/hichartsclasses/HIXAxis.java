// Stand-in for Highcharts Android's HIXAxis (not served by any registry): a plain holder of the
// options the app sets; nothing renders them.
package com.highsoft.highcharts.common.hichartsclasses;

import java.util.ArrayList;

public class HIXAxis {
	private ArrayList<String> categories;
	private HILabels labels;
	private HITitle title;
	private String type;

	public void setCategories(ArrayList<String> categories) { this.categories = categories; }

	public HILabels getLabels() { return labels; }
	public void setLabels(HILabels labels) { this.labels = labels; }

	public HITitle getTitle() { return title; }
	public void setTitle(HITitle title) { this.title = title; }

	public void setType(String type) { this.type = type; }
}

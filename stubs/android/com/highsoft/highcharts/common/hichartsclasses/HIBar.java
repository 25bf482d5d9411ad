// Stand-in for Highcharts Android's HIBar (not served by any registry): a plain holder of the
// options the app sets; nothing renders them.
package com.highsoft.highcharts.common.hichartsclasses;

public class HIBar extends HISeries {
}

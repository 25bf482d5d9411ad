/*
 * Load state whose only value, Loading, is checked by the chart options observer.
 */
package com.ralrolix.reports.chartselect

enum class ChartLoadState {
    Loading
}

/*
 * Display strings for chart options; the field and section labels may be null.
 */
package com.ralrolix.reports.chartselect

data class ChartOptionsState(
    val chartType: String,
    val theme: String,
    val fieldLabel: String?,
    val sectionLabel: String?
)

package com.ralrolix.reports.chartselect

/**
 * Chart and theme are always present. Group and calculation may be null.
 */
data class ChartOptionsState(
    val chart: String,
    val theme: String,
    val group: String?,
    val calculation: String?
)

/*
 * Holds a single flag for whether the legend is enabled, false by default.
 */
package com.ralrolix.models.report.execute.highchart

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChartOptionLegend (
        val enabled : Boolean = false
)

/*
 * Holds chart options, consisting solely of nested legend settings.
 */
package com.ralrolix.models.report.execute.highchart

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ChartOption (
        val legend : ChartOptionLegend = ChartOptionLegend()
)

/*
 * Pie settings: a colour list, data labels and a legend flag that defaults to true.
 */
package com.ralrolix.models.report.execute.highchart

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Pie(
    val colors: List<String> = listOf(),
    val dataLabels: BarPieDataLabels = BarPieDataLabels(),
    val showInLegend: Boolean = true
)

/*
 * Column settings: a colorByPoint flag, on by default, plus nested data-label options.
 */
package com.ralrolix.models.report.execute.highchart

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Column(
    val colorByPoint: Boolean = true,
    val dataLabels: ColumnDataLabels = ColumnDataLabels()
)

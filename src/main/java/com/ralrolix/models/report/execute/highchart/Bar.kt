package com.ralrolix.models.report.execute.highchart

import com.squareup.moshi.JsonClass

/**
 * Absent keys take these defaults; an explicit JSON null is rejected.
 */
@JsonClass(generateAdapter = true)
data class Bar(
    val colorByPoint: Boolean = true,
    val dataLabels : BarPieDataLabels = BarPieDataLabels()
)

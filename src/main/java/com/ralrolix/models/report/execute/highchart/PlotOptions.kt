/*
 * Groups the area, bar, column and pie option objects, each defaulting on its own.
 */
package com.ralrolix.models.report.execute.highchart

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlotOptions(
    val area: Area = Area(),
    val bar: Bar = Bar(),
    val column: Column = Column(),
    val pie: Pie = Pie()
)

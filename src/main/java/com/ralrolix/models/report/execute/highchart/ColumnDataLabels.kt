/*
 * Holds label color, enabled flag, format and style. It is a plain class, so it has no copy() and
 * no value equality.
 */
package com.ralrolix.models.report.execute.highchart

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ColumnDataLabels(
    val color: String = "",
    val enabled: Boolean = false,
    val format: String = "",
    val style: ColumnDataLabelStyle = ColumnDataLabelStyle()
)

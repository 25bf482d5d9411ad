/*
 * Model with one textOutline flag, false unless JSON sets it.
 */
package com.ralrolix.models.report.execute.highchart

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ColumnDataLabelStyle(
    val textOutline: Boolean = false
)

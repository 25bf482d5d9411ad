/*
 * Holds chart-level settings: a shadow flag, a nested Style, and type and zoom strings.
 */
package com.ralrolix.models.report.execute.highchart

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Chart (
    val plotShadow : Boolean = false,
    val style : Style = Style(),
    val type : String = "",
    val zoomType : String = ""
)

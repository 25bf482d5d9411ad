package com.ralrolix.models.report.execute.highchart

import c.i.b.JsonClass

/**
 * Missing keys become empty strings; a JSON null is rejected instead.
 */
@JsonClass(generateAdapter = true)
data class NoDataStyle(
    val color: String = "",
    val fontSize: String = "",
    val fontWeight: String = ""
)

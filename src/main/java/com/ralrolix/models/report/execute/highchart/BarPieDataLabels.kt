/*
 * Holds data label settings: an enabled flag and a format string.
 */
package com.ralrolix.models.report.execute.highchart

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class BarPieDataLabels (
        val enabled: Boolean = false,
        val format: String = ""
)

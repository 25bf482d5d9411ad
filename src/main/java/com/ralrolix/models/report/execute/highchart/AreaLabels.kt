/*
 * A single format string, empty when the JSON omits it.
 */
package com.ralrolix.models.report.execute.highchart

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AreaLabels(
    val format: String = ""
)

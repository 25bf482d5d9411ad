/*
 * A trimmed report definition carrying only an optional visualization, which has no default.
 */
package com.ralrolix.models.report.report

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SlimDefinition(
    val Visualization: Visualization?
)

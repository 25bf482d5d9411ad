/*
 * Wraps a single Hover value, defaulting to Hover's no-argument instance.
 */
package com.ralrolix.models.report.execute.highchart

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class States(
    val hover: Hover = Hover()
)

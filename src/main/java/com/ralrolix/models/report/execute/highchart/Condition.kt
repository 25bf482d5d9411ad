/*
 * Model holding one maxWidth integer, 0 when the JSON omits it.
 */
package com.ralrolix.models.report.execute.highchart

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Condition(
    val maxWidth: Int = 0
)

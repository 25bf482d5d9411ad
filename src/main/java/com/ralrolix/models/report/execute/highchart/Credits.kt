/*
 * Model with one enabled flag, false unless JSON sets it true.
 */
package com.ralrolix.models.report.execute.highchart

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Credits(
    val enabled: Boolean = false
)

/*
 * Holds one hover flag that defaults to false when omitted.
 */
package com.ralrolix.models.report.execute.highchart

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Hover (
  val enabled : Boolean = false
)

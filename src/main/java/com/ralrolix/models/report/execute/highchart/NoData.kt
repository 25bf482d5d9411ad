/*
 * Wraps a single NoDataStyle, which defaults to NoDataStyle() when omitted.
 */
package com.ralrolix.models.report.execute.highchart

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NoData(
    val style: NoDataStyle = NoDataStyle()
)

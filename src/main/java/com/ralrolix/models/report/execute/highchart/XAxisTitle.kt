/*
 * Chart axis title holding one text value, defaulted when absent.
 */
package com.ralrolix.models.report.execute.highchart

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class XAxisTitle(
    val text: String = ""
)

/*
 * Three string style fields, each falling back to its constructor default when absent.
 */
package com.ralrolix.models.report.execute.highchart

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NoDataStyle(
    val color: String = "",
    val fontSize: String = "",
    val fontWeight: String = ""
)

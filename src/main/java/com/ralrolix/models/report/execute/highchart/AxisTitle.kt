/*
 * Pairs an integer pointInterval, defaulting to 0, with a nullable text.
 */
package com.ralrolix.models.report.execute.highchart

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class AxisTitle(
    val pointInterval: Int = 0,
    val text: String? = ""
){
}

/*
 * X-axis settings: category names, label and title objects and a type string, each with a default.
 */
package com.ralrolix.models.report.execute.highchart

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class XAxis(
    val categories: List<String> = emptyList(),
    val labels: AreaLabels = AreaLabels(),
    val title: XAxisTitle = XAxisTitle(),
    val type: String = ""
)

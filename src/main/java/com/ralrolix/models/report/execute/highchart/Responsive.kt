/*
 * Holds a list of Rule entries, empty when JSON leaves it out.
 */
package com.ralrolix.models.report.execute.highchart

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Responsive(
    val rules: List<Rule> = listOf()
)

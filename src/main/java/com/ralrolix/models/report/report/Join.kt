/*
 * Describes one joined entity in a report, which can nest further joins of the same type, with a
 * default for every property.
 */
package com.ralrolix.models.report.report

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Join(
    val DateField: String? = "",
    val Entity: String? = "",
    val Filters: List<Filter>? = emptyList(),
    val JoinPlaceHolder: String? = "",
    val Joins: List<Join>? = emptyList(),
    val Locations: List<String>? = emptyList(),
    val Schema: Schema = Schema(),
    val TimeFrame: TimeFrame? = TimeFrame(),
    val Visualization: Visualization? = null
)

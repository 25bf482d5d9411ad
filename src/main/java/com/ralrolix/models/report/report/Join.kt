package com.ralrolix.models.report.report

import c.i.b.i_2

/**
 * Schema is the only non-nullable property, and Visualization is the only one that defaults to
 * null.
 */
@i_2(generateAdapter = true)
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

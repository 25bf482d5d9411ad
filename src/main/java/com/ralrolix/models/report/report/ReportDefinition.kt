/*
 * Describes a report: the entity it reads, its visualization, schema, date field, time frame,
 * filters, locations and joins; only Schema is non-nullable.
 */
package com.ralrolix.models.report.report

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReportDefinition(
    val Entity: String? = "",
    val Visualization: Visualization? = null,
    val Schema: Schema = Schema(),
    val DateField: String? = "",
    val TimeFrame: TimeFrame? = TimeFrame(),
    val Filters: List<Filter>? = listOf(),
    val Locations: List<String>? = listOf(),
    val Joins: List<Join>? = listOf()
)

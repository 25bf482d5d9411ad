/*
 * Describes a report schema as an optional list of columns and an optional children node, both
 * nullable.
 */
package com.ralrolix.models.report.report

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Schema(
    val Columns: List<Column>? = emptyList(),
    val Children: Children? = null
)

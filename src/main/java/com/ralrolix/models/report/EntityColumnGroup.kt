/*
 * Holds a named, sort-indexed set of report columns for Moshi JSON conversion.
 */
package com.ralrolix.models.report

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EntityColumnGroup(
    val Columns: Set<EntityColumn>,
    val Name: String,
    val SortIndex: Int
)

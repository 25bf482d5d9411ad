/*
 * Metadata for one report column: names, value type, grouping, display and list formats, sort
 * position and access flags. Properties that have Kotlin defaults take those defaults when their
 * key is absent.
 */
package com.ralrolix.models.report

import com.squareup.moshi.JsonClass

import com.ralrolix.models.report.report.DisplayFormat

@JsonClass(generateAdapter = true)
data class EntityColumn(
    val FriendlyName: String = "",
    val Description: String?,
    val ElasticName: String = "",
    val Type: Int = 0,
    val DataType: DataType,
    val Included: Boolean = false,
    val Required: Boolean = false,
    val Group: String?,
    val DisplayFormat: DisplayFormat?,
    val ListType: ListableType?,
    val LinkFormat: Any? = Any(),
    val SortIndex: Int = 0,
    val AccessDenied: Boolean = false,
)

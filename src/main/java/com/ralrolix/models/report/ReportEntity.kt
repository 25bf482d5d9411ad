/*
 * Report entity holding a set of columns, a list of column groups and a display name.
 */
package com.ralrolix.models.report

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReportEntity(
    val Columns: Set<EntityColumn>,
    val Groups: List<EntityColumnGroup>,
    val FriendlyName: String,
)

/*
 * Wraps a sort direction, defaulting to ascending when none is given.
 */
package com.ralrolix.models.report.report

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Sort(
    val Direction: SortDirection = SortDirection.Asc
)

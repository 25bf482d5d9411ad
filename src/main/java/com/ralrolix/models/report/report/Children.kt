/*
 * Report children holding a set of columns, empty by default.
 */
package com.ralrolix.models.report.report

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Children(val Columns: Set<Column> = mutableSetOf())

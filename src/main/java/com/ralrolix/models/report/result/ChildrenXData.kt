/*
 * Wraps one row as a list of values, empty by default.
 */
package com.ralrolix.models.report.result

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChildrenXData(
    val Value: List<Value> = listOf()
)

/*
 * Holds one row's ChildrenX and Value list, both defaulting when omitted.
 */
package com.ralrolix.models.report.result

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Row(
    val Children: ChildrenX = ChildrenX(),
    val Value: List<Value> = listOf()
)

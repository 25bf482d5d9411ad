/*
 * Holds a nullable list of header names, empty by default.
 */
package com.ralrolix.models.report.execute.toplist

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TopListHeader(
    val headers: List<String>? = arrayListOf()
)

/*
 * Holds a dashboard's list of Value entries, empty by default.
 */
package com.ralrolix.models.dashboard

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Data(
    val values: List<Value> = emptyList()
)

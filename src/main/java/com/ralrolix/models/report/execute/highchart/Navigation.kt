/*
 * Two navigation settings, each defaulted so Navigation() takes no arguments.
 */
package com.ralrolix.models.report.execute.highchart

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Navigation(
    val activeColor: String = "",
    val arrowSize: Int = 0
)

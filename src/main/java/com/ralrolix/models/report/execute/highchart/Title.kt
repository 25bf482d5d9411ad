/*
 * Holds a title's text, an integer margin and a TitleStyle, all with defaults.
 */
package com.ralrolix.models.report.execute.highchart

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Title(
    val margin: Int = 0,
    val style: TitleStyle = TitleStyle(),
    val text: String = ""
)

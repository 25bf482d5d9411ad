/*
 * Holds legend layout and styling settings, including nested ColorOnlyStyle, ItemStyle and
 * Navigation objects. Every property has a default, so Legend() yields a complete instance, for
 * example with maxHeight 280 and symbolWidth 14.
 */
package com.ralrolix.models.report.execute.highchart

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Legend(
    val align: String = "",
    val enabled: Boolean = false,
    val floating: Boolean = false,
    val colorOnlyStyle: ColorOnlyStyle = ColorOnlyStyle(),
    val itemMarginBottom: Int = 10,
    val itemMarginTop: Int = 5,
    val itemStyle: ItemStyle = ItemStyle(),
    val layout: String = "",
    val lineHeight: Int = 10,
    val navigation: Navigation = Navigation(),
    val maxHeight: Int = 280,
    val symbolHeight: Int = 14,
    val symbolRadius: Int = 2,
    val symbolWidth: Int = 14,
    val useHTML: Boolean = false,
    val verticalAlign: String = "",
    val x: Int = 0,
    val y: Int = 0
)

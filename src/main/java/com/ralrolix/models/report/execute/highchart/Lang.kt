/*
 * Holds three strings: decimalPoint ".", noData empty and thousandsSep "," by default.
 */
package com.ralrolix.models.report.execute.highchart

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Lang(
    val decimalPoint: String = ".",
    val noData: String = "",
    val thousandsSep: String = ","
)

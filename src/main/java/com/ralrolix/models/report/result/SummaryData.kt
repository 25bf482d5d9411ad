/*
 * Pairs an optional operation name with an optional Value; the defaults use empty text.
 */
package com.ralrolix.models.report.result

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
data class SummaryData(
    val Operation: String? = "",
    val Value: Value? = Value("")
)

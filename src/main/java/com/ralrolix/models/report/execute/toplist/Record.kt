/*
 * One top-list cell pairing a formatted and an original string.
 */
package com.ralrolix.models.report.execute.toplist

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Record(
    val Formatted: String? = "",
    val Original: String? = ""
)

/*
 * Wraps one report identifier string, serialized under the key ReportID.
 */
package com.ralrolix.models.dashboard

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReportId(
    val ReportID: String
)

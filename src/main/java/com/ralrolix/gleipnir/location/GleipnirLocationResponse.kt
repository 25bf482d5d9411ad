/*
 * Wraps the list of locations found under the response's Data key.
 */
package com.ralrolix.gleipnir.location

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GleipnirLocationResponse(
    @Json(name = "Data")
    val Data: List<GleipnirLocation>
)

/*
 * One named feature flag with its on or off state; both fields are required.
 */
package com.ralrolix.gleipnir.location

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GleipnirFeature(
    @Json(name = "FeatureKey")
    val FeatureKey: String,
    @Json(name = "IsEnabled")
    val IsEnabled: Boolean
)

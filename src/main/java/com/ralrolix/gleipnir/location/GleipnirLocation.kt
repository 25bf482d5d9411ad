/*
 * One location entry: account and company identifiers, a display name, its feature flags and a
 * login date string, all required when parsed.
 */
package com.ralrolix.gleipnir.location

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GleipnirLocation(
    @Json(name = "ParentCompanyAccountID")
    val ParentCompanyAccountID: String,
    @Json(name = "CompanyID")
    val CompanyID: String,
    @Json(name = "Name")
    val Name: String,
    @Json(name = "Features")
    val Features: List<GleipnirFeature>,
    @Json(name = "PrettyLoginDate")
    val PrettyLoginDate: String
)

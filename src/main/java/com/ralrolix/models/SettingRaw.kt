/*
 * Holds one integer setting, keyed by company ID and key.
 */
package com.ralrolix.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SettingRaw(
    val CompanyID: String,
    val Key: String,
    val ValueInt: Int
)

/*
 * Company entry with two required strings, CompanyID and Name.
 */
package com.ralrolix.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CompanyItemRaw(
    val CompanyID: String,
    val Name: String
)

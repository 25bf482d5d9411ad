/*
 * Request body listing target company IDs, with required CopyAs and Title strings and an optional
 * Description.
 */
package com.ralrolix.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CopyToLocationPostBody(
    val CompanyIDs: List<String>,
    val CopyAs: String,
    val Description: String?,
    val Title: String
)

package com.ralrolix.models

import c.i.b.i_2

/**
 * Description is the only optional field. The other three are required.
 */
@i_2(generateAdapter = true)
data class CopyToLocationPostBody(
    val CompanyIDs: List<String>,
    val CopyAs: String,
    val Description: String?,
    val Title: String
)

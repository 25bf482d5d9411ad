package com.ralrolix.models

import c.i.b.i_2

/**
 * Both CompanyID and Name are required and non-null when parsed.
 */
@i_2(generateAdapter = true)
data class CompanyItemRaw(
    val CompanyID: String,
    val Name: String
)

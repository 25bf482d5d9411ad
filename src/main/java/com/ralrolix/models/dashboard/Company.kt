/*
 * Holds one company record whose every field has a default, so a JSON reader can build it from
 * partial input.
 */
package com.ralrolix.models.dashboard

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Company(
        val ParentCompanyID: String = "",
        val CompanyID: String = "",
        val Name: String = "",
        val LoginDate: String = "",
        val isLite: Boolean = false,
        val ParentCompanyBillStatus: Int = 0,
        val isVideoEnabled: Boolean = false
)

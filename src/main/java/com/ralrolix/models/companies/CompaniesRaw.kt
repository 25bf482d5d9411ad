/*
 * Describes one company entry with three required strings, two optional date strings and two
 * untyped values that may hold any JSON.
 */
package com.ralrolix.models.companies

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CompaniesRaw(
    val AvailableSuppliers: Any?,
    val CompanyID: String,
    val Features: Any?,
    val LoginDate: String?,
    val Name: String,
    val ParentCompanyAccountID: String,
    val PrettyLoginDate: String?
)

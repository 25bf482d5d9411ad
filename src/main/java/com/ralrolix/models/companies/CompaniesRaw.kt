package com.ralrolix.models.companies

import c.i.b.i_2

/**
 * CompanyID, Name and ParentCompanyAccountID are required; the other four may be null.
 */
@i_2(generateAdapter = true)
data class CompaniesRaw(
    val AvailableSuppliers: Any?,
    val CompanyID: String,
    val Features: Any?,
    val LoginDate: String?,
    val Name: String,
    val ParentCompanyAccountID: String,
    val PrettyLoginDate: String?
)

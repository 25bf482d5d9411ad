/*
 * Holds a single required company user ID string, read and written by a generated Moshi adapter.
 */
package com.ralrolix.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ActiveCompanyUser(val CompanyUserID: String)

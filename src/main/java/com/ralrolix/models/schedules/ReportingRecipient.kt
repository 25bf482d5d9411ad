/*
 * Recipient of a report schedule; the defaults (empty ID, subscribed) fill in whatever
 * ReportingRecipientJsonAdapter finds absent from the JSON.
 */
package com.ralrolix.models.schedules

import com.ralrolix.odin.models.CompanyUser
import com.ralrolix.odin.models.Role
import com.squareup.moshi.JsonClass

@JsonClass (generateAdapter = true)
data class ReportingRecipient(
    val CompanyUserID : String? = "",
    val RoleID : Role? = null,
    val IsSubscribed : Boolean = true,
    val CompanyUser : CompanyUser? = null
)

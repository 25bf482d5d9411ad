/*
 * Links a user to a company with role, contact and name fields. Every field has a default, so it
 * can be built with no arguments.
 */
package com.ralrolix.odin.models

data class CompanyUser(
    val CompanyUserID: String = "",
    val CompanyID: String = "",
    val UserID: String = "",
    val Role: Int = 0,
    val DisplayName: String = "",
    val Phone: String = "",
    val UserStatus: Int = 0,
    val LocationEmail: String = "",
    val FirstName: String = "",
    val LastName: String = "",
    val Initials: String = "",
    val User: User? = null
)

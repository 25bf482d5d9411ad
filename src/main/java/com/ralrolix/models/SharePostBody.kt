/*
 * Pairs an id with lists of company-user IDs and roles, each defaulting to empty.
 */
package com.ralrolix.models

import com.squareup.moshi.JsonClass

import com.ralrolix.odin.models.Role

@JsonClass(generateAdapter = true)
data class SharePostBody(
    val id: String,
    val CompanyUserIDs: List<String> = emptyList(),
    val Roles: List<Role> = emptyList(),
)

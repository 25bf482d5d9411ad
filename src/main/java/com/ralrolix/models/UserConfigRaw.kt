/*
 * Holds a user config payload: five nullable fields that may be absent or null, and a Settings
 * list that must be present.
 */
package com.ralrolix.models

import com.squareup.moshi.JsonClass

import com.ralrolix.odin.models.Role

@JsonClass(generateAdapter = true)
data class UserConfigRaw(
        val AccountID: String?,
        val CanMakeCompanyResource: Boolean?,
        val HasReportsPlus: Boolean?,
        val AgreedTerms: Boolean?,
        val Role: Role?,
        val Settings: List<SettingRaw>
)

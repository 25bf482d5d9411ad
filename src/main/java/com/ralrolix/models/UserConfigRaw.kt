package com.ralrolix.models

import c.i.b.i_2

import com.ralrolix.odin.models.Role

/**
 * Every field may be null except Settings, which must be present.
 */
@i_2(generateAdapter = true)
data class UserConfigRaw(
        val AccountID: String?,
        val CanMakeCompanyResource: Boolean?,
        val HasReportsPlus: Boolean?,
        val AgreedTerms: Boolean?,
        val Role: Role?,
        val Settings: List<SettingRaw>
)

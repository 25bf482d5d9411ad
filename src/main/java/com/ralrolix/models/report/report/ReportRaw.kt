/*
 * Holds one report record decoded from JSON, with its definition, owner, sharing, preferences and
 * versions nested inside.
 */
package com.ralrolix.models.report.report

import com.ralrolix.models.ObjectType
import com.ralrolix.models.ReportingShare
import com.ralrolix.odin.models.CompanyUser
import com.squareup.moshi.JsonClass

/**
 * Moshi builds this adapter at compile time. Absent JSON keys take the Kotlin defaults shown, such
 * as empty strings, false, empty lists or ObjectType.Custom. Definition has no default, so JSON
 * without it fails to decode. Keys must match the capitalised property names exactly, and dates
 * stay unparsed strings.
 */
@JsonClass(generateAdapter = true)
data class ReportRaw(
    val ReportID: String = "",
    val OriginReportID: String? = "",
    val CreatedDate: String = "",
    val ModifiedDate: String? = "",
    val IsDeleted: Boolean = false,
    val CompanyUserID: String? = "",
    val CompanyID: String? = "",
    val Definition: ReportDefinition,
    val Title: String = "",
    val Description: String? = "",
    val FeatureKey: String = "",
    val ReportType: ObjectType? = ObjectType.Custom,
    val IsAdvanced: Boolean = false,
    val IsMine: Boolean = false,
    val IsNew: Boolean = false,
    val CompanyUser: CompanyUser? = null,
        val ReportingPreferences: List<ReportingPreference> = listOf(),
        val ReportingShares: List<ReportingShare> = listOf(),
        val Versions: List<ReportVersionRaw> = listOf(),
    val DisplayCreatedDate: String = "", // Date
    val DisplayModifiedDate: String? = "", // Date
    val Favorited: Boolean = false,
    val Hidden: Boolean = false
)

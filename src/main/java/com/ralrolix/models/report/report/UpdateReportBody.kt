/*
 * Report record with a Moshi-generated adapter holding ids, title, description, definition, type,
 * flags, feature key, creation date and company and user references; no field has a default value.
 */
package com.ralrolix.models.report.report

import com.squareup.moshi.JsonClass

import com.ralrolix.models.ObjectType
import com.ralrolix.odin.models.CompanyUser

@JsonClass(generateAdapter = true)
data class UpdateReportBody(
    val ReportID: String,
    val OriginReportID: String?,
    val Title: String,
    val Description: String?,
    val Definition: ReportDefinition,
    val ReportType: ObjectType?,
    val IsMine: Boolean,
    val Favorited: Boolean,
    val FeatureKey: String,
    val CreatedDate: String,
    val CompanyUserID: String?,
    val CompanyID: String?,
    val CompanyUser: CompanyUser,
    val IsAdvanced: Boolean
)

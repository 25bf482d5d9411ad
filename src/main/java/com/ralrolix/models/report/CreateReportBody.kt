/*
 * Request body for creating a report; Moshi uses CreateReportBodyJsonAdapter because of
 * generateAdapter = true, and only Description may be null.
 */
package com.ralrolix.models.report

import com.squareup.moshi.JsonClass

import com.ralrolix.models.ObjectType
import com.ralrolix.models.report.report.ReportDefinition

@JsonClass(generateAdapter = true)
data class CreateReportBody(
    val Title: String,
    val Description: String?,
    val Definition: ReportDefinition,
    val ReportType: ObjectType,
    val IsAdvanced: Boolean,
    val FeatureKey: String,
)

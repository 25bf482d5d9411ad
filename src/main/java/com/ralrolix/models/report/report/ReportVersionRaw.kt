/*
 * Holds one report version read from JSON; every field except Definition has a default, so only
 * Definition must be supplied.
 */
package com.ralrolix.models.report.report

import com.squareup.moshi.JsonClass

import com.ralrolix.models.ObjectType

@JsonClass(generateAdapter = true)
data class ReportVersionRaw(
        val ReportID: String = "",
        val OriginReportID: String = "",
        val Definition: ReportDefinition,
        val Favorited: Boolean = false,
        val Hidden: Boolean = false,
        val ReportType: ObjectType = ObjectType.Custom
)

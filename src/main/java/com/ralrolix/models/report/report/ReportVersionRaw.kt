package com.ralrolix.models.report.report

import c.i.b.i_2

import com.ralrolix.models.ObjectType

/**
 * Only Definition lacks a default, so it is the one property the JSON must supply.
 */
@i_2(generateAdapter = true)
data class ReportVersionRaw(
        val ReportID: String = "",
        val OriginReportID: String = "",
        val Definition: ReportDefinition,
        val Favorited: Boolean = false,
        val Hidden: Boolean = false,
        val ReportType: ObjectType = ObjectType.Custom
)

/*
 * Carries one report run's paging counts, timing, success flag, definition, data, headers and
 * optional visualization; every field except ReportDefinition has a default, so it alone must be
 * supplied.
 */
package com.ralrolix.models.report.result

import com.ralrolix.models.report.execute.VisualizationResponse
import com.ralrolix.models.report.report.ReportDefinition
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReportDataResult(
    val TotalRecords: Int = 0,
    val MaxRecords: Int = 0,
    val CurrentPage: Int = 0,
    val TotalPages: Int = 0,
    val ExecutionTime: Int = 0,
    val Success: Boolean = false,
    val ReportDefinition: ReportDefinition,
    val Data: Data? = Data(),
    val Headers: List<List<TableHeader>> = listOf(),
    val Visualization: VisualizationResponse? = null,
)

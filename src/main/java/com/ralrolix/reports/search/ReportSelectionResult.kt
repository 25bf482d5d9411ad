/*
 * Sent back to the target controller for each selected report.
 */
package com.ralrolix.reports.search

import com.ralrolix.models.report.report.ReportVisualizationType

data class ReportSelectionResult(
	val id: String,
	val name: String,
	val visualizationType: ReportVisualizationType
)

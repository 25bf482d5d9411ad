/*
 * Implemented by ChartOptionsController, which clears its chart-type flag and stores the type it
 * receives.
 */
package com.ralrolix.reports.chartselect

import com.ralrolix.models.report.report.ReportVisualizationType

interface ChartOptionsListener {
    fun onVisualizationTypeSelected(type: ReportVisualizationType)
}

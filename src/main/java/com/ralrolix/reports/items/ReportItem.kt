/*
 * Holds a report's id, name, visualization type and format, whose default is the Excel file type's
 * name.
 */
package com.ralrolix.reports.items

import com.ralrolix.models.report.report.ReportVisualizationType
import com.ralrolix.models.schedules.ReportingFileType

data class ReportItem(val id:String, val name:String, val visualizationType: ReportVisualizationType, val format:String = ReportingFileType.Excel.name)

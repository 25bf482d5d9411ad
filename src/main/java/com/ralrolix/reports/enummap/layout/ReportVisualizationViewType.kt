/*
 * The two ways a report visualization can be shown: chart or table.
 */
package com.ralrolix.reports.enummap.layout

enum class ReportVisualizationViewType{
    Chart,
    Table
}

/*
 * Defines a closed set of report states as singletons, so a when over them can be exhaustive.
 */
package com.ralrolix.reports.filter

sealed class ReportState {
    object Loading : ReportState()
    object Empty : ReportState()
    object Ready : ReportState()
    object Error : ReportState()
    object Saving : ReportState()
    object Idle : ReportState()
}

/*
 * Carries the account and location ids plus a stream of report definition states for loading a
 * report to edit.
 */
package app.reporting

import app.filters.DefinitionStateMachine
import io.reactivex.Observable

data class LoadReportForEditingParams(
    val accountId: String,
    val locationId: String,
    val state: Observable<DefinitionStateMachine.ReportState>
)

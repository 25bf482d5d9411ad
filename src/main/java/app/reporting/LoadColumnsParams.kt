/*
 * Holds the report definition state stream and an optional column key, which is absent by default,
 * for loading columns.
 */
package app.reporting

import app.filters.DefinitionStateMachine
import app.functional.None
import app.functional.Option
import io.reactivex.Observable

data class LoadColumnsParams(val state: Observable<DefinitionStateMachine.ReportState>, val columnKey: Option<String> = None)

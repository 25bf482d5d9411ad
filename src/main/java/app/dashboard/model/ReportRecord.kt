/*
 * One table row: its id, its entries and an optional nested table.
 */
package app.dashboard.model

import app.data.mapper.TableDataViewModel

data class ReportRecord(val rowId: String, val row: List<RecordData>, val nestedTable: TableDataViewModel?)

/*
 * Holds one column header: its index, label, grouping, optional sort direction, icon and
 * visibility.
 */
package app.dashboard.model

import com.ralrolix.models.report.report.SortDirection

data class RecordHeader(val locationIndex: Int, val label: String, val isGrouped: Boolean, val sortDirection: SortDirection?, val iconType: IconType, val hidden: Boolean)

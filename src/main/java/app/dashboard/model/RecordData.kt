/*
 * Describes one entry of a report row: its label, row position and count, grouping, child data,
 * icon, calculation label, visibility, optional link and data type, which defaults to String.
 */
package app.dashboard.model

import com.ralrolix.models.report.DataType

data class RecordData(val label: String,
                      val rowIndex: Int = 0,
                      val rowCount: Int = 0,
                      val hasChildData: Boolean = false,
                      val isGrouped: Boolean,
                      val iconType: IconType = IconType.None,
                      val calculationLabel: String = "",
                      val hidden: Boolean = false,
                      val link: String? = "",
                      val dataType: DataType? = DataType.String)

/*
 * Holds one report column's settings as a data class, so equality, copy and hashing all come from
 * the constructor values declared below.
 */
package app.reporting

import com.ralrolix.models.report.DataType
import com.ralrolix.models.report.ListableType
import com.ralrolix.models.report.report.DisplayFormat
import com.ralrolix.models.report.report.ReportGroupingType

/**
 * Every parameter has a default, so ColumnViewModel() is valid; only the var fields can change
 * after construction.
 */
data class ColumnViewModel (
        val name: String = "",
        val key: String = "",
        var customName: String = "",
        val groupingType: ReportGroupingType = ReportGroupingType.None,
        var displayFormat: DisplayFormat? = null,
        var expression: String = "",
        var dataType: DataType = DataType.Int32,
        val listableType: ListableType = ListableType.None,
        val visible : Boolean = true,
        var hasGroup: Boolean = false,
        var inReport : Boolean = false,
        var groupBy : String = "",
        var isDateSelected: Boolean = false
)

/*
 * Builds a one-line English sentence describing a report filter from its column, operator and
 * values.
 */
package app.dashboard.model

import com.ralrolix.models.report.DataType
import com.ralrolix.models.report.EntityColumn
import com.ralrolix.models.report.report.Filter
import com.ralrolix.models.report.report.ReportOperator
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter

fun Filter.describe(columns: Set<EntityColumn>): String {
    // An unmatched column leaves the name empty, giving text such as "Where  ..." with a double
    // space.
    val column = columns.find { it.ElasticName == this.Column }
    val columnHumanName = column?.FriendlyName ?: ""

    val valueList = when (this.DataType) {
        com.ralrolix.models.report.DataType.DateTime ->
            this.Values.map { s ->
                val date = LocalDate.parse(s, DateTimeFormatter.ISO_DATE)
                date.format(DateTimeFormatter.ofPattern("MM/dd/yyyy"))
            }
        else -> this.Values
    }

    // The operator is inserted through its toString and omitted when it is None; values are joined
    // with ", ".
    return "Where $columnHumanName " +
            "${if (this.Operator == ReportOperator.None) "" else this.Operator}" +
            " ${valueList.joinToString()}"
}

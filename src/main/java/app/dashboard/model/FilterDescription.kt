package app.dashboard.model

import com.ralrolix.models.report.DataType
import com.ralrolix.models.report.EntityColumn
import com.ralrolix.models.report.report.Filter
import com.ralrolix.models.report.report.ReportOperator

fun Filter.describe(columns: Set<EntityColumn>): String {
    val column = columns.find { it.ElasticName == this.Column }
    val columnHumanName = column?.FriendlyName ?: ""

    // Only DateTime values go through the calls below with the "MM/dd/yyyy" pattern; other data
    // types are joined as given.
    val valueList = when (this.DataType) {
        DataType.DateTime ->
            this.Values.map { s ->
                val date = j.d.a.f_2.l0(s, j.d.a.q.b_2.i)
                date.A(j.d.a.q.b_2.h("MM/dd/yyyy"))
            }
        else -> this.Values
    }

    // An unmatched column leaves the name empty, and the None operator is left out of the text.
    return "Where $columnHumanName " +
            "${if (this.Operator == ReportOperator.None) "" else this.Operator}" +
            " ${valueList.joinToString()}"
}

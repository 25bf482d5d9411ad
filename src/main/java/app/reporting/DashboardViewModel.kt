/*
 * Groups a dashboard's id, title, description and object type with its reports.
 */
package app.reporting

import com.ralrolix.models.ObjectType

data class DashboardViewModel(
    val id: String,
    val title: String,
    val description: String,
    val type: ObjectType,
    val reports: List<DashboardReportViewModel>
)

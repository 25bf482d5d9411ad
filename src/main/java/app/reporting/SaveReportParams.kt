/*
 * Holds the fields of a report to create or update. Every field has a default, so
 * SaveReportParams() gives empty strings, false flags, ObjectType.None and fresh ReportDefinition
 * and CompanyUser objects.
 */
package app.reporting

import com.ralrolix.models.ObjectType
import com.ralrolix.models.report.report.ReportDefinition
import com.ralrolix.odin.models.CompanyUser

data class SaveReportParams (
    val id: String = "",
    val title: String = "",
    val description: String? = "",
    val definition: ReportDefinition = ReportDefinition(),
    val type: ObjectType = ObjectType.None,
    val isMine: Boolean = false,
    val favorited: Boolean = false,
    val featureKey: String = "",
    val createdDate: String = "",
    val companyUserID: String? = "",
    val companyID: String? = "",
    val companyUser: CompanyUser? = CompanyUser(),
    val isAdvanced: Boolean = false
)

/*
 * Builds the app's Dashboard model from a raw record through fromRaw. Missing text fields become
 * empty strings and a missing share list becomes an empty list. Shares are mapped through
 * fromReportingShare and reports through Report.fromRaw.
 */
package app.dashboard.model

import com.ralrolix.models.ObjectType
import com.ralrolix.models.dashboard.DashboardRaw
import com.ralrolix.odin.models.CompanyUser
import app.filters.model.ShareStatus

data class Dashboard(
    val id: String,
    val title: String,
    val owner: String,
    val description: String,
    val isMine: Boolean,
    val isNew: Boolean,
    val type: ObjectType,
    val favorite: Boolean,
    val shares: List<ReportingRecipient2>,
    val shareType: ShareStatus,
    val hidden: Boolean,
    val reports: List<Report>,
    val createdDate: String,
    val modifiedDate: String,
    val companyUser: CompanyUser?,
) {

    companion object DashboardFactory {
        fun fromRaw(raw: DashboardRaw): Dashboard {
            return Dashboard(
                raw.DashboardID,
                owner = when (raw.DashboardType) {
                    // A Custom dashboard shows "My Dashboard" when it is mine, else the company
                    // user's display name, or an empty string with no company user. Any other type
                    // shows its type name, e.g. ObjectType.Custom with IsMine false and no
                    // CompanyUser gives "".
                    ObjectType.Custom -> if (raw.IsMine) "My Dashboard" else raw.CompanyUser?.DisplayName ?: ""
                    else -> raw.DashboardType.toString()
                },
                title = raw.Title ?: "",
                description = raw.Description ?: "",
                isMine = raw.IsMine,
                isNew = raw.IsNew,
                type = raw.DashboardType,
                shares = raw.ReportingShares?.map { fromReportingShare(it) } ?: listOf(),
                shareType = when( raw.ReportingShares.isNullOrEmpty() ) {
                    // A null or empty share list counts as unshared and yields Default; ownership
                    // picks the status only when there is at least one share.
                    true -> ShareStatus.Default
                    false -> ShareStatus.shareStatusOf(raw.IsMine)
                    },
                favorite = raw.Favorited,
                hidden = raw.Hidden,
                // Reports of the latest version win; otherwise the dashboard's own reports are used.
                reports = raw.Versions?.lastOrNull()?.Reports?.map { Report.fromRaw(it) } ?: raw.Reports.map {
                    Report.fromRaw(it)
                },
                createdDate = raw.DisplayCreatedDate ?: "",
                modifiedDate = raw.DisplayModifiedDate ?: "",
                companyUser = raw.CompanyUser
            )
        }
    }
}

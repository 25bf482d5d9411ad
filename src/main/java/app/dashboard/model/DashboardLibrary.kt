/*
 * Builds the DashboardLibrary model from a raw library record with the same owner and share-status
 * rules as Dashboard. Title, company user and share list are read directly, with no null defaults.
 */
package app.dashboard.model

import com.ralrolix.models.ObjectType
import com.ralrolix.models.dashboard.DashboardLibraryRaw
import com.ralrolix.odin.models.CompanyUser
import app.filters.model.ShareStatus

data class DashboardLibrary(
    val id: String,
    val companyUser: CompanyUser? = null,
    val favorite: Boolean,
    val hidden: Boolean,
    val isMine: Boolean,
    val isNew: Boolean,
    val owner: String,
    val reports: List<DashboardLibraryReport>,
    val shares: List<ReportingRecipient2>,
    val shareType: ShareStatus,
    val title: String,
    val type: ObjectType
) {
    companion object DashboardLibraryFactory {
        fun fromRaw(raw: DashboardLibraryRaw): DashboardLibrary {
            return DashboardLibrary(
                id = raw.DashboardID,
                favorite = raw.Favorited,
                hidden = raw.Hidden,
                isMine = raw.IsMine,
                isNew = raw.IsNew,
                owner = when (raw.DashboardType) {
                    // The company user's display name is read without a null check, so a Custom
                    // entry that is not mine takes that name directly.
                    ObjectType.Custom -> if (raw.IsMine) "My Dashboard" else raw.CompanyUser.DisplayName
                    else -> raw.DashboardType.toString()
                },
                reports = raw.Reports.map { DashboardLibraryReport.DashboardLibraryReportFactory.fromRaw(it) },
                shares = raw.ReportingShares.map { fromReportingShare(it) },
                shareType = when( raw.ReportingShares.isEmpty() ) {
                    true -> ShareStatus.Default
                    false -> ShareStatus.shareStatusOf(raw.IsMine)
                },
                title = raw.Title,
                type = raw.DashboardType
                )
        }
    }
}

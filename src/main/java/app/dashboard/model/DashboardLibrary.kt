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
            // companyUser is not passed here, so it always keeps its null default.
            return DashboardLibrary(
                id = raw.dashboardID,
                favorite = raw.favorited,
                hidden = raw.hidden,
                isMine = raw.isMine,
                isNew = raw.isNew,
                owner = when (raw.dashboardType) {
                    // For someone else's custom dashboard the owner text comes from companyUser,
                    // read here without a fallback.
                    ObjectType.Custom -> if (raw.isMine) "My Dashboard" else raw.companyUser.displayName
                    else -> raw.dashboardType.toString()
                },
                reports = raw.reports.map { DashboardLibraryReport.DashboardLibraryReportFactory.fromRaw(it) },
                shares = raw.reportingShares.map { fromReportingShare(it) },
                shareType = when( raw.reportingShares.isEmpty() ) {
                    // The share list is never null here, so only an empty list counts as unshared.
                    true -> ShareStatus.Default
                    false -> ShareStatus.factory.fromIsMine(raw.isMine)
                },
                title = raw.title,
                type = raw.dashboardType
                )
        }
    }
}

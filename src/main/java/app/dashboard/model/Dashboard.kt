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
        /**
         * Missing title, description and display dates become empty strings, and missing shares
         * become an empty list.
         */
        fun fromRaw(raw: DashboardRaw): Dashboard {
            return Dashboard(
                raw.dashboardID,
                owner = when (raw.dashboardType) {
                    // Custom dashboards show "My Dashboard" to their owner, otherwise the owner's
                    // display name, empty when absent; other types show their type name.
                    ObjectType.Custom -> if (raw.isMine) "My Dashboard" else raw.companyUser?.displayName ?: ""
                    else -> raw.dashboardType.toString()
                },
                title = raw.title ?: "",
                description = raw.description ?: "",
                isMine = raw.isMine,
                isNew = raw.isNew,
                type = raw.dashboardType,
                shares = raw.reportingShares?.map { fromReportingShare(it) } ?: listOf(),
                shareType = when( raw.reportingShares.isNullOrEmpty() ) {
                    // Null and empty share lists both count as unshared; only with at least one
                    // share does isMine pick the status.
                    true -> ShareStatus.Default
                    false -> ShareStatus.factory.fromIsMine(raw.isMine)
                    },
                favorite = raw.favorited,
                hidden = raw.hidden,
                // Reports of the latest version win; otherwise the dashboard's own reports are used.
                reports = raw.versions?.lastOrNull()?.reports?.map { Report.DashboardReportFactory.fromRaw(it) } ?: raw.reports.map {
                    Report.DashboardReportFactory.fromRaw(it)
                },
                createdDate = raw.displayCreatedDate ?: "",
                modifiedDate = raw.displayModifiedDate ?: "",
                companyUser = raw.companyUser
            )
        }
    }
}

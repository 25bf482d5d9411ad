/*
 * Models a report for the dashboard, built from a raw report by fromRaw. Nullable raw text fields
 * (description, display modified date, company user and company ids) become empty strings, so a
 * Report from fromRaw never holds null there. The companyUser object is passed on unchanged and
 * may be null. Each raw reporting share becomes one entry of shares, in the same order.
 */
package app.dashboard.model

import app.filters.model.ShareStatus
import com.ralrolix.models.ObjectType
import com.ralrolix.models.report.report.ReportDefinition
import com.ralrolix.models.report.report.ReportRaw
import com.ralrolix.odin.models.CompanyUser

/**
 * companyUserId and companyId are declared nullable, but fromRaw fills them with an empty string
 * in place of null.
 */
data class Report(val id: String,
                  val versionID: String,
                  val title: String,
                  val description: String,
                  val isMine: Boolean,
                  val definition: ReportDefinition,
                  val type: ObjectType,
                  val createdDate: DateTimeString,
                  val modifiedDate: DateTimeString,
                  val hasVersions: Boolean,
                  val favorited: Boolean,
                  val hidden: Boolean,
                  val featureKey: String,
                  val isNew: Boolean,
					val shareType: ShareStatus,
                  val shares: List<ReportingRecipient2>,
                  val isAdvanced: Boolean,
                  val companyUserId: String?,
                  val companyId: String?,
                  val companyUser: CompanyUser?,
) {
    /**
     * Example: a raw report with versions [v1, v2] gets versionID and definition from v1 and
     * hasVersions true; v2 is not used. With one raw share, shareType follows IsMine and shares
     * has one entry.
     */
    companion object {
        /**
         * The first entry in versions supplies versionID and definition. With no versions,
         * versionID is empty and the report's own definition is used. Shares use shareStatusOf(isMine)
         * only when reportingShares is non-empty, otherwise Default. A null reportType becomes
         * ObjectType.None.
         */
        fun fromRaw(raw: ReportRaw): Report = with(raw) { Report(
            ReportID,
            raw.Versions.firstOrNull()?.ReportID ?: "",
            Title,
            Description ?: "",
            IsMine,
            raw.Versions.firstOrNull()?.Definition ?: Definition,
            ReportType ?: ObjectType.None,
            CreatedDate,
            (DisplayModifiedDate ?: ""),
            raw.Versions.isNotEmpty(),
            Favorited,
            Hidden,
            FeatureKey,
            IsNew,
			  if (raw.ReportingShares.isNotEmpty()) ShareStatus.shareStatusOf(IsMine) else ShareStatus.Default,
            raw.ReportingShares.map(::fromReportingShare),
            IsAdvanced,
            CompanyUserID ?: "",
            CompanyID ?: "",
            CompanyUser
        ) }
    }
}

/*
 * Turns a reports-list response into ReportItem entries. After fetchResponse succeeds, each
 * ReportRaw is mapped field by field, with defaults where raw values are null or empty, and
 * resolveOwnerLabel supplies the owner text. An error from fetchResponse skips the mapping and
 * returns in Left.
 */
package app.data.mapper

import app.filters.model.ParseError
import app.filters.model.ShareStatus
import app.functional.Either
import app.functional.left
import app.functional.right
import com.ralrolix.models.ObjectType
import com.ralrolix.models.report.ReportsResponse
import com.ralrolix.models.report.report.ReportRaw
import com.ralrolix.models.report.report.ReportVisualizationType
import com.squareup.moshi.Moshi
import okio.BufferedSource

class ReportsFetcher(moshi: Moshi) :
    ResponseFetcher<ReportsResponse, List<ReportRaw>, List<ReportItem>>(moshi) {

    /**
     * isMine needs both IsMine and a Custom report type, so IsMine set on a report of any other
     * type gives false. A null ReportType becomes ObjectType.None, both for type and for the owner
     * label.
     */
    override fun apply(raw: BufferedSource): Either<ParseError, List<ReportItem>> = when (
        val response = fetchResponse(ReportsResponse::class.java, raw)
    ) {
        is Either.Right -> response.b.map { raw ->
            ReportItem(
                id = raw.ReportID,
                title = raw.Title,
                type = raw.ReportType ?: ObjectType.None,
                isMine = raw.IsMine && raw.ReportType == ObjectType.Custom,
                isNew = raw.IsNew,
                reportingSharesType = (if (raw.ReportingShares.isNotEmpty()) {
                    // A report with at least one share gets its status from IsMine through
                    // shareStatusOf.
                    ShareStatus.shareStatusOf(raw.IsMine)
                } else {
                    // An empty ReportingShares list gives Default whatever IsMine is.
                    ShareStatus.Default
                }),
                hidden = raw.Hidden,
                isFavorite = raw.Favorited,
                owner = resolveOwnerLabel(
                    isMine = raw.IsMine,
                    reportType = raw.ReportType ?: ObjectType.None,
                    displayName = raw.CompanyUser?.DisplayName ?: ""
                ),
                visualization = if (raw.Versions.isNotEmpty()) {
                    // When versions exist, the first version's visualization is used instead of
                    // the report's own Definition; a null first entry or a missing type gives
                    // None, without falling back to Definition.
                    raw.Versions.first()?.Definition?.Visualization?.Type ?: ReportVisualizationType.None
                } else {
                    // Reached only for reports with no versions.
                    raw.Definition.Visualization?.Type ?: ReportVisualizationType.None
                }
            )
        }.right()
        is Either.Left -> response.a.left()
    }


    // Custom reports show their owner ("My Report" for the user's own); other reports show their type.
    private fun resolveOwnerLabel(isMine: Boolean, reportType: ObjectType, displayName: String) : String =
        when (reportType) {
            // A Custom report owned by someone else whose CompanyUser is null shows an empty
            // label. Any other type shows reportType.toString(), so a report with no type shows
            // None's string form.
            ObjectType.Custom -> if (isMine) "My Report" else displayName
            else -> reportType.toString()
        }

}

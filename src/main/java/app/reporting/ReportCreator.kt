package app.reporting

import app.network.reporting.ReportApi
import com.ralrolix.models.report.CreateReportBody
import io.reactivex.Single

class ReportCreator constructor(private val client: ReportApi) {

    /**
     * Only the new report's id is emitted. id, isMine, favorited and the creator fields are not
     * sent.
     */
    fun createReport(params: SaveReportParams): Single<String> {
        return client.createReport(CreateReportBody(
           reportName = params.title,
           reportDescription = params.description,
           reportDefinition = params.definition,
           reportType = params.type,
           isAdvanced = params.isAdvanced,
           featureKey = params.featureKey
        )).map { it.Data.ReportID }
    }
}

package app.reporting

import app.functional.Either
import app.filters.model.ParseError
import app.dashboard.model.Report
import app.network.reporting.ReportApi
import app.data.mapper.ReportFetcher
import com.ralrolix.models.ObjectType
import com.ralrolix.models.report.report.UpdateReportBody
import com.ralrolix.odin.models.CompanyUser
import com.nytimes.android.external.store3.base.Fetcher
import com.nytimes.android.external.store3.base.Persister
import com.nytimes.android.external.store3.base.impl.BarCode
import com.nytimes.android.external.store3.base.impl.Store
import com.nytimes.android.external.store3.base.impl.StoreBuilder
import com.squareup.moshi.Moshi
import io.reactivex.Single
import okio.BufferedSource

class ReportRepository(
    val client: ReportApi,
    private val persister: Persister<BufferedSource, BarCode>,
    private val moshi: Moshi,
    private val reportStore : Store<Either<ParseError, Report>, BarCode>
){
    fun updateReport(params: SaveReportParams) : Single<Either<ParseError, Report>> {
        // Drops every entry cached in reportStore, not just this report, so later reads fetch the
        // updated report.
        reportStore.clear()
        // A new store is built on each call so its fetcher captures these params. The response is
        // saved through the shared persister and parsed by ReportFetcher.
        val store = StoreBuilder
            .parsedWithKey<BarCode, BufferedSource, Either<ParseError, Report>>()
            .fetcher(object : Fetcher<BufferedSource, BarCode> {
                // reportType is always Custom whatever params.type holds. params.id fills both
                // reportID and reportRequestKey. A null companyID is sent as "" and a null
                // companyUser as a blank CompanyUser.
                override fun fetch(barcode: BarCode): Single<BufferedSource> = client.saveReport(params.id, UpdateReportBody(
                    reportID = params.id,
                    reportRequestKey = params.id,
                    reportName = params.title,
                    reportDescription = params.description,
                    reportDefinition = params.definition,
                    reportType = ObjectType.Custom,
                    isMine = params.isMine,
                    favorited = params.favorited,
                    featureKey = params.featureKey,
                    createdDate = params.createdDate,
                    createdBy = params.companyUserID,
                    companyID = params.companyID ?: "",
                    companyUser = params.companyUser ?: CompanyUser(),
                    isAdvanced = params.isAdvanced
                ))
            })
            .persister(persister)
            .parser(ReportFetcher(moshi))
            .refreshOnStale().open()

        // fetch skips the caches and always calls the fetcher, so the save is always sent.
        return store.fetch(BarCode("report", params.id))
    }
}

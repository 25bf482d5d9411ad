/*
 * Saves a report's edits and returns the refreshed report. Each update first empties the shared
 * report store. It then builds a one-off Store whose fetcher sends an UpdateReportBody to
 * ReportApi.updateReport. That store keeps the raw BufferedSource through the injected persister
 * and parses it with ReportFetcher into Either<ParseError, Report>. Fetching the ("report", id)
 * key from that store is what runs the update.
 */
package app.reporting

import app.dashboard.model.Report
import app.data.mapper.ReportFetcher
import app.filters.model.ParseError
import app.functional.Either
import app.network.reporting.ReportApi
import com.ralrolix.models.report.report.UpdateReportBody
import com.ralrolix.odin.models.CompanyUser
import com.nytimes.android.external.store3.base.Persister
import com.nytimes.android.external.store3.base.impl.BarCode
import com.nytimes.android.external.store3.base.impl.Store
import com.nytimes.android.external.store3.base.impl.StoreBuilder
import com.squareup.moshi.Moshi
import io.reactivex.Single
import okio.BufferedSource

class ReportUpdater(
        val service: ReportApi,
        private val persister: Persister<BufferedSource, BarCode>,
        private val moshi: Moshi,
        private val reportStore: Store<Either<ParseError, Report>, BarCode>) {


    fun update(params: SaveReportParams): Single<Either<ParseError, Report>> {
        // clear() with no key empties every cached report, not just this id.
        reportStore.clear()
        with(StoreBuilder.parsedWithKey<BarCode, BufferedSource, Either<ParseError, Report>>()) {
            fetcher {
                // The second body argument is given positionally as null, and a missing
                // companyUser falls back to an empty CompanyUser().
                service.updateReport(params.id,
                        UpdateReportBody(
                                ReportID = params.id,
                                null,
                                Title = params.title,
                                Description = params.description,
                                Definition = params.definition,
                                ReportType = params.type,
                                IsMine = params.isMine,
                                Favorited = params.favorited,
                                FeatureKey = params.featureKey,
                                CreatedDate = params.createdDate,
                                CompanyUserID = params.companyUserID,
                                CompanyID = params.companyID,
                                CompanyUser = params.companyUser?:CompanyUser(),
                                IsAdvanced = params.isAdvanced) )
            }
            persister(persister)
            parser(ReportFetcher(moshi))
            // stale-data policy of the store
            refreshOnStale()
            // fetch, unlike get, bypasses cached values and calls the fetcher, so each update
            // sends the request; the key matches the one ReportFavoriteFetcher clears.
            return open().fetch(BarCode("report", params.id))
        }
    }
}

/*
 * Sends favorite actions for a report, then reloads that report through the Store; fetching only
 * starts after favoriteReport completes, because andThen waits for the Completable.
 */
package app.reporting

import app.filters.model.ParseError
import app.functional.Either
import app.network.reporting.ReportApi
import app.dashboard.model.Report
import com.nytimes.android.external.store3.base.impl.BarCode
import com.nytimes.android.external.store3.base.impl.Store
import io.reactivex.Single

class ReportFavoriteFetcher(private val client: ReportApi, private val store: Store<Either<ParseError, Report>, BarCode>) {
    fun fetch(params: FavoriteReportParams): Single<Either<ParseError, Report>> {
        val cacheKey = BarCode("report", params.id)
        // The cached entry for this id is dropped as soon as fetch is called, not when the
        // returned Single is subscribed.
        store.clear(cacheKey)
        return client
                .favoriteReport(params.actions)
                .andThen(store.fetch(cacheKey))
    }
}

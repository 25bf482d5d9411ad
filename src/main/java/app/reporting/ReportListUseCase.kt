/*
 * Loads a single report, keyed by an id string, through a Store and maps it into a
 * ReportViewModel, passing parse errors through. The inherited observe stream starts with the
 * cached path by default and uses fetchData on refresh.
 */
package app.reporting

import app.filters.model.ParseError
import app.dashboard.model.Report
import app.functional.Either
import com.nytimes.android.external.store3.base.impl.BarCode
import com.nytimes.android.external.store3.base.impl.Store
import io.reactivex.Single
import io.reactivex.SingleTransformer

class ReportListUseCase(private val store: Store<Either<ParseError, Report>, BarCode>): ObservableUseCase<String, Either<ParseError, ReportViewModel>>() {

    private val transform = SingleTransformer<Either<ParseError, Report>, Either<ParseError, ReportViewModel>> { upstream ->
        upstream.map { result ->
            when(result) {
                is Either.Right -> {
                    val report = result.value
                    Either.Right(ReportViewModel(report.id, report.versionID, report.title, report.description,
                            report.definition, report.type, report.isMine, report.isNew, report.favorited,
                            report.hidden, report.shareType, report.isAdvanced, report.featureKey))
                }
                is Either.Left -> result
            }
        }
    }

    /**
     * Computed from params on every access, so it uses the id given to the latest observe call.
     */
    private val barCode: BarCode
        get() = BarCode("report", params)

    override fun getCachedData(): Single<Either<ParseError, ReportViewModel>> {
        return store.get(barCode).compose(transform)
    }

    override fun fetchData(): Single<Either<ParseError, ReportViewModel>> {
        // Store.fetch skips the Store's caches and goes straight to its fetcher, unlike store.get
        // in getCachedData.
        return store.fetch(barCode).compose(transform)
    }
}

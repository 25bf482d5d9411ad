/*
 * Loads a dashboard through a Store keyed by params and reduces a successful result to its list of
 * shares, keeping parse errors as they are. fetchData and getCachedData differ only in calling
 * store.fetch or store.get. Both pass the result through the same ListTransformer, which maps each
 * emitted Either with ListMapper.
 */
package app.reporting

import app.filters.model.ParseError
import app.dashboard.model.Dashboard
import app.dashboard.model.ReportingRecipient2
import app.functional.Either
import com.nytimes.android.external.store3.base.impl.BarCode
import com.nytimes.android.external.store3.base.impl.Store
import io.reactivex.functions.Function
import io.reactivex.Single
import io.reactivex.SingleTransformer

class DashboardReportListRepository (private val store: Store<Either<ParseError, Dashboard>, BarCode>) :
        ObservableUseCase<String, Either<ParseError, List<ReportingRecipient2>>>() {

    override fun fetchData(): Single<Either<ParseError, List<ReportingRecipient2>>> {
        // store.fetch goes to the Store's fetcher rather than answering from its cache.
        return store.fetch(barcode).compose(transform())
    }

    override fun getCachedData(): Single<Either<ParseError, List<ReportingRecipient2>>> {
        // store.get can answer from the Store's cache before it fetches.
        return store.get(barcode).compose(transform())

    }

    /**
     * Rebuilt on each access, so the key always reflects the current params; its "dashboard" type
     * matches the key in DashboardReportRepository.
     */
    private val barcode: BarCode
        get() {
            return BarCode("dashboard", params)
        }

    private fun transform(): SingleTransformer<Either<ParseError, Dashboard>, Either<ParseError, List<ReportingRecipient2>>> {
        // Returns the single stateless object, so no transformer is created per call.
        return ListTransformer
    }

    private object ListTransformer :
            SingleTransformer<Either<ParseError, Dashboard>, Either<ParseError, List<ReportingRecipient2>>> {

        override fun apply(upstream: Single<Either<ParseError, Dashboard>>): Single<Either<ParseError, List<ReportingRecipient2>>> {
            return upstream.map(ListMapper)
        }

        private object ListMapper : Function<Either<ParseError, Dashboard>, Either<ParseError, List<ReportingRecipient2>>> {
            override fun apply(t: Either<ParseError, Dashboard>): Either<ParseError, List<ReportingRecipient2>> {
                // Only Either.Right is mapped, and it keeps just the dashboard's shares. Either.Left passes
                // through as is.
                return when (t) {
                    is Either.Right -> Either.Right(t.value.shares)
                    is Either.Left -> t
                }
            }
        }
    }
}

/*
 * Reads a report from a Store and reduces it to the recipients in its shares list. fetchData goes
 * through store.fetch and getCachedData through store.get, both with a key built from the
 * inherited params at call time, and both pass the result through the same ReportMapper
 * transformer. Parse errors stay Left and reach the caller unchanged.
 */
package app.reporting

import app.dashboard.model.Report
import app.dashboard.model.ReportingRecipient2
import app.filters.model.ParseError
import app.functional.Either
import app.functional.Either.Left
import app.functional.Either.Right
import com.nytimes.android.external.store3.base.impl.BarCode
import com.nytimes.android.external.store3.base.impl.Store
import io.reactivex.Single
import io.reactivex.SingleTransformer
import javax.inject.Inject

class ReportRepository3 @Inject constructor (
        private val store: Store<Either<ParseError, Report>, BarCode>
) : ObservableUseCase<String, Either<ParseError, List<ReportingRecipient2>>>() {

    /**
     * Example: params "r42" gives BarCode("report", "r42"), and fetch and get share that key.
     */
    private fun createReportKey() = BarCode("report", params)

    private fun transformer(): SingleTransformer<Either<ParseError, Report>, Either<ParseError, List<ReportingRecipient2>>>  =
            ReportMapper.transform()

    override fun fetchData(): Single<Either<ParseError, List<ReportingRecipient2>>> =
            store.fetch(createReportKey()).compose( transformer() )

    override fun getCachedData(): Single<Either<ParseError, List<ReportingRecipient2>>> =
            store.get(createReportKey()).compose( transformer() )

    object ReportMapper {

        fun transform() = object : SingleTransformer<Either<ParseError, Report>, Either<ParseError, List<ReportingRecipient2>>> {
            override fun apply(upstream: Single<Either<ParseError, Report>>): Single<Either<ParseError, List<ReportingRecipient2>>> {
               return upstream.map { mapPayload(it) }
            }
        }

        // A loaded report is reduced to its list of shares; errors pass through unchanged.
        private fun mapPayload(it: Either<ParseError, Report>): Either<ParseError, List<ReportingRecipient2>> {
            // The Left is cast to the new Right type rather than rebuilt, so the same error object
            // is passed on.
            return when (it) {
                is Right -> Right( it.value.shares )
                is Left -> it as Either<ParseError, List<ReportingRecipient2>>
            }
        }
    }


}

package app.reporting

import app.data.mapper.ReportItem
import app.filters.model.ParseError
import app.functional.Either
import app.functional.None
import app.functional.Some
import com.nytimes.android.external.store3.base.impl.BarCode
import com.nytimes.android.external.store3.base.impl.Store
import io.reactivex.functions.Function
import io.reactivex.Single

/**
 * Serves a location's report list and, when params.filterOut holds ids, drops every item whose
 * reportId is in that list.
 */
class FilteredReportStore(private val store: Store<Either<ParseError, List<ReportItem>>, BarCode>) :
    ObservableUseCase<ReportListParams, Either<ParseError, List<ReportItem>>>() {
    override fun fetchData(): Single<Either<ParseError, List<ReportItem>>> {
        // With None the store result is returned as is. With Some, listed ids are removed.
        return when (val filterOut = params.filterOut) {
            None -> store.fetch(cacheKey())
            is Some -> {
                store.fetch(cacheKey()).map(FetchFilterMapper(filterOut.value))
            }
        }
    }

    override fun getCachedData(): Single<Either<ParseError, List<ReportItem>>> {
        return when (val filterOut = params.filterOut) {
            None -> store.get(cacheKey())
            is Some -> {
                store.get(cacheKey()).map(GetFilterMapper(filterOut.value))
            }
        }
    }

    /**
     * The key depends only on locationId, so filterOut never changes which entry is read. For
     * example, location "7" gives "reports_7".
     */
    private fun cacheKey() = BarCode("Reports", "reports_" + params.locationId)

    private class FetchFilterMapper(
        private val list: List<String>
    ) : Function<Either<ParseError, List<ReportItem>>, Either<ParseError, List<ReportItem>>> {
        override fun apply(it: Either<ParseError, List<ReportItem>>) :
                Either<ParseError, List<ReportItem>> = when (it) {
            is Either.Right  -> {
                // An empty id list keeps every item. A Left passes through unchanged.
                Either.Right(it.value.filter { !list.contains(it.reportId) })
            }
            is Either.Left -> it
        }
    }

    private class GetFilterMapper(
        private val list: List<String>
    ) : Function<Either<ParseError, List<ReportItem>>, Either<ParseError, List<ReportItem>>> {
        override fun apply(it: Either<ParseError, List<ReportItem>>) :
                Either<ParseError, List<ReportItem>> = when (it) {
            is Either.Right  -> {
                // Same rule as FetchFilterMapper.
                Either.Right(it.value.filter { !list.contains(it.reportId) })
            }
            is Either.Left -> it
        }
    }
}

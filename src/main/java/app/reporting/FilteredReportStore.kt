package app.reporting

import app.data.mapper.ReportItem
import app.filters.model.ParseError
import app.functional.Either
import app.functional.None
import app.functional.Some
import c.h.a.a.c.a.i.n
import c.h.a.a.c.a.i.v
import e.a.a0.h_2
import e.a.t

/**
 * Serves a location's report list and, when params.filterOut holds ids, drops every item whose
 * reportId is in that list.
 */
class FilteredReportStore(private val store: v<Either<ParseError, List<ReportItem>>, n>) :
    ObservableUseCase<ReportListParams, Either<ParseError, List<ReportItem>>>() {
    override fun fetchData(): t<Either<ParseError, List<ReportItem>>> {
        // With None the store result is returned as is. With Some, listed ids are removed.
        return when (val filterOut = params.filterOut) {
            None -> store.b(cacheKey())
            is Some -> {
                store.b(cacheKey()).w(FetchFilterMapper(filterOut.value))
            }
        }
    }

    override fun getCachedData(): t<Either<ParseError, List<ReportItem>>> {
        return when (val filterOut = params.filterOut) {
            None -> store.get(cacheKey())
            is Some -> {
                store.get(cacheKey()).w(GetFilterMapper(filterOut.value))
            }
        }
    }

    /**
     * The key depends only on locationId, so filterOut never changes which entry is read. For
     * example, location "7" gives "reports_7".
     */
    private fun cacheKey() = n("Reports", "reports_" + params.locationId)

    private class FetchFilterMapper(
        private val list: List<String>
    ) : h_2<Either<ParseError, List<ReportItem>>, Either<ParseError, List<ReportItem>>> {
        override fun e(it: Either<ParseError, List<ReportItem>>) :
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
    ) : h_2<Either<ParseError, List<ReportItem>>, Either<ParseError, List<ReportItem>>> {
        override fun e(it: Either<ParseError, List<ReportItem>>) :
                Either<ParseError, List<ReportItem>> = when (it) {
            is Either.Right  -> {
                // Same rule as FetchFilterMapper.
                Either.Right(it.value.filter { !list.contains(it.reportId) })
            }
            is Either.Left -> it
        }
    }
}

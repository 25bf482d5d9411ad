/*
 * Reads the scheduled report list for a location from a Store, keyed per location, and optionally
 * removes items whose ids are listed in filterOut. fetchData goes through store.fetch and
 * getCachedData through store.get. With None the store result is returned untouched; with Some it
 * passes through a mapper that filters only Right values. The two mapper classes have identical
 * bodies, so fetched and cached lists are filtered the same way.
 */
package app.reporting

import app.data.mapper.ScheduledReportItem
import app.filters.model.ParseError
import app.functional.Either
import app.functional.Either.Left
import app.functional.Either.Right
import app.functional.None
import app.functional.Some
import com.nytimes.android.external.store3.base.impl.BarCode
import com.nytimes.android.external.store3.base.impl.Store
import io.reactivex.Single
import io.reactivex.functions.Function
import javax.inject.Inject

class ScheduledReportListStore @Inject constructor (
        private val store: Store<Either<ParseError, List<ScheduledReportItem>>, BarCode>
) : ObservableUseCase<ScheduledReportListParams, Either<ParseError, List<ScheduledReportItem>>>() {

    /**
     * Example: location "L1" gives BarCode("Schedules", "schedules_L1"), so each location has its
     * own entry.
     */
    private fun createScheduleKey() = BarCode("Schedules", "schedules_" + params.locationId)

    override fun fetchData(): Single<Either<ParseError, List<ScheduledReportItem>>> =
            when (val filterOut = params.filterOut) {
                is None -> store.fetch(createScheduleKey())
                is Some -> {
                    store.fetch(createScheduleKey()).map (FilterOutFetchMapper(filterOut.value))
                }
            }


    override fun getCachedData(): Single<Either<ParseError, List<ScheduledReportItem>>> =
            when (val filterOut = params.filterOut) {
                is None -> store.get(createScheduleKey())
                is Some -> {
                    store.get(createScheduleKey()).map(FilterOutCacheMapper(filterOut.value))
                }
            }


    // Drops the schedules whose id is in the excluded list.
    class FilterOutFetchMapper(private val excludedIds: List<String>) : Function<Either<ParseError, List<ScheduledReportItem>>, Either<ParseError, List<ScheduledReportItem>>> {
        override fun apply(it: Either<ParseError, List<ScheduledReportItem>>): Either<ParseError, List<ScheduledReportItem>> {
            // Left values pass through untouched, and an empty exclusion list keeps every item.
            // The exclusion list is scanned with contains for each item, so cost grows with the
            // size of both lists.
            return when (it) {
                is Right -> Right(it.value.filter { !excludedIds.contains(it.id) })
                is Left -> it
            }
        }

    }

    // Drops the schedules whose id is in the excluded list.
    class FilterOutCacheMapper(private val excludedIds: List<String>) : Function<Either<ParseError, List<ScheduledReportItem>>, Either<ParseError, List<ScheduledReportItem>>> {
        override fun apply(it: Either<ParseError, List<ScheduledReportItem>>): Either<ParseError, List<ScheduledReportItem>> {
            return when (it) {
                is Right -> Right(it.value.filter { !excludedIds.contains(it.id) })
                is Left -> it
            }
        }

    }

}

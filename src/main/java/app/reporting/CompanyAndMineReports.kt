/*
 * Loads location lists for the company and mine keys from one store, after clearing it, and merges
 * them into a single result that holds both lists or the first error. When location is false, only
 * the mine list is read and an empty company list is paired with it, so both paths feed the same
 * combining step.
 */
package app.reporting

import app.filters.locationsAsCompanyKey
import app.filters.locationsAsMineKey
import app.filters.model.ParseError
import app.functional.Either
import app.functional.left
import app.functional.right
import com.nytimes.android.external.store3.base.impl.BarCode
import com.nytimes.android.external.store3.base.impl.Store
import io.reactivex.Single
import io.reactivex.functions.Function
import io.reactivex.rxkotlin.Singles

class CompanyAndMineReports(private val store: Store<Either<ParseError, List<LocationItem>>, BarCode>) {

    fun load(location: Boolean): Single<Either<ParseError, Pair<List<LocationItem>, List<LocationItem>>>> {
        store.clear()
        val observable = if (location) {
            val companyObservable = store[locationsAsCompanyKey]
            val mineObservable = store[locationsAsMineKey]
            // zip waits for both Singles and errors if either one errors. The pair is ordered
            // company first, mine second, and CombineResultsMapper relies on that order.
            Singles.zip(companyObservable, mineObservable)
        } else {
            store[locationsAsMineKey].map(WrapWithEmptyMapper)
        }

        return observable.map(CombineResultsMapper)
    }

    /**
     * Puts a Right empty list in the company slot, so a mine-only load cannot fail on the company
     * side.
     */
    private object WrapWithEmptyMapper : Function<
            Either<ParseError, List<LocationItem>>,
            Pair<Either<ParseError, List<LocationItem>>,
                    Either<ParseError, List<LocationItem>>>> {
        override fun apply(it: Either<ParseError, List<LocationItem>>) =
            Pair(emptyList<LocationItem>().right(), it)
    }

    private object CombineResultsMapper : Function<
            Pair<Either<ParseError, List<LocationItem>>, Either<ParseError, List<LocationItem>>>,
            Either<ParseError, Pair<List<LocationItem>, List<LocationItem>>>> {
        /**
         * Company is checked first, so when both are Left only the company error is returned:
         * (Left(a), Left(b)) yields Left(a). Only two Rights produce a Right pair.
         */
        override fun apply(results: Pair<Either<ParseError, List<LocationItem>>, Either<ParseError, List<LocationItem>>>) =
            when(val companyResult = results.first) {
                is Either.Left -> companyResult.value.left()
                is Either.Right -> {
                    when(val mineResult = results.second) {
                        is Either.Left -> mineResult.value.left()
                        is Either.Right -> {
                            Pair(companyResult.value, mineResult.value)
                                .right()
                        }
                    }
                }
            }

    }
}

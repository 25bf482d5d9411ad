package app.reporting

import app.asCompany
import app.asMine
import app.filters.model.ParseError
import app.functional.Either
import app.functional.left
import app.functional.right
import c.h.a.a.c.a.i.n
import c.h.a.a.c.a.i.v
import e.a.a0.h_2
import e.a.f0.d_2
import e.a.t

class CompanyAndMineReports(private val store: v<Either<ParseError, List<LocationItem>>, n>) {

    /**
     * With location false only the mine list is read, and the company list is always empty.
     */
    fun load(location: Boolean): t<Either<ParseError, Pair<List<LocationItem>, List<LocationItem>>>> {
        store.clear()
        val observable = if (location) {
            val companyObservable = store[asCompany]
            val mineObservable = store[asMine]
            d_2.a(companyObservable, mineObservable)
        } else {
            store[asMine].w(WrapWithEmptyMapper)
        }

        return observable.w(CombineResultsMapper)
    }

    private object WrapWithEmptyMapper : h_2<
            Either<ParseError, List<LocationItem>>,
            Pair<Either<ParseError, List<LocationItem>>,
                    Either<ParseError, List<LocationItem>>>> {
        /**
         * Puts an empty Right in the company slot, so both branches reach CombineResultsMapper
         * with the same shape.
         */
        override fun e(it: Either<ParseError, List<LocationItem>>) =
            Pair(emptyList<LocationItem>().right(), it)
    }

    private object CombineResultsMapper : h_2<
            Pair<Either<ParseError, List<LocationItem>>, Either<ParseError, List<LocationItem>>>,
            Either<ParseError, Pair<List<LocationItem>, List<LocationItem>>>> {
        /**
         * The company result is checked first. If both are Left, only the company ParseError is
         * returned. A Right needs both lists.
         */
        override fun e(results: Pair<Either<ParseError, List<LocationItem>>, Either<ParseError, List<LocationItem>>>) =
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

/*
 * Loads one report from a Store, keyed by the given string.
 */
package app.reporting

import app.filters.model.ParseError
import app.dashboard.model.Report
import app.functional.Either
import com.nytimes.android.external.store3.base.impl.BarCode
import com.nytimes.android.external.store3.base.impl.Store
import io.reactivex.Single

class ReportRepository2(
    private val store: Store<Either<ParseError, Report>, BarCode>
)  {
    fun loadReport(params: String): Single<Either<ParseError, Report>> {
        val barCode = BarCode("report", params)
        // Clearing first means get cannot answer from a cached copy, so each call loads the report
        // again.
        store.clear(barCode)
        return store.get(barCode)
    }
}

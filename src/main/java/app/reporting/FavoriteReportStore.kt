/*
 * Wraps a Store that yields a Report or ParseError per BarCode. It declares no members beyond that
 * store.
 */
package app.reporting

import app.dashboard.model.Report
import app.filters.model.ParseError
import app.functional.Either
import com.nytimes.android.external.store3.base.impl.BarCode
import com.nytimes.android.external.store3.base.impl.Store

class FavoriteReportStore(
        private val store: Store<Either<ParseError, Report>, BarCode>
)

/*
 * Holds a private Store that resolves each BarCode key to a parsed report entity or a ParseError.
 */
package app.reporting

import app.functional.Either
import app.filters.model.ParseError
import com.ralrolix.models.report.ReportEntity
import com.nytimes.android.external.store3.base.impl.BarCode
import com.nytimes.android.external.store3.base.impl.Store

class ReportStoreHolder(private val store: Store<Either<ParseError, ReportEntity>, BarCode>){
}

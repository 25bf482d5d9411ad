/*
 * Looks up one report entity by friendly name in the cached entity list. A ParseError from the
 * store passes through as Left.
 */
package app.reporting

import app.filters.reportEntitiesKey
import app.filters.model.ParseError
import app.functional.Either
import com.ralrolix.models.report.ReportEntity
import com.nytimes.android.external.store3.base.impl.BarCode
import com.nytimes.android.external.store3.base.impl.Store
import io.reactivex.Single

class ReportEntityFinder(
        private val store: Store<Either<ParseError, List<ReportEntity>>, BarCode>
) {
    fun findEntityByName(params: String): Single<Either<ParseError, ReportEntity>> {
        return store.get(reportEntitiesKey)
                .map {
                    // first throws NoSuchElementException when no entity has that name, so a
                    // missing name fails the Single instead of returning a Left.
                    it.map { collection ->
                        collection.first { it.FriendlyName == params }
                    }
                }
    }
}

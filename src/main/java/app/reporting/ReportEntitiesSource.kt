package app.reporting

import app.filters.reportEntitiesKey
import app.filters.model.ParseError
import app.functional.Either
import com.ralrolix.models.report.ReportEntity
import com.nytimes.android.external.store3.base.impl.BarCode
import com.nytimes.android.external.store3.base.impl.Store
import io.reactivex.Single

class ReportEntitiesSource(
        private val store: Store<Either<ParseError, List<ReportEntity>>, BarCode>
) {

    /**
     * Always reads the fixed reportEntitiesKey key. A parse failure comes back as a Left
     * value, not as a stream error.
     */
    fun getReportEntities(): Single<Either<ParseError, List<ReportEntity>>> =
            store.get(reportEntitiesKey)

}

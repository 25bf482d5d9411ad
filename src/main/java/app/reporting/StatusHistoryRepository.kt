/*
 * Fetches status history for the given string from the report API and converts each emitted
 * response with a new ReportVersionMapper built on the injected Moshi.
 */
package app.reporting

import app.data.mapper.ReportVersionItemViewModel
import app.data.mapper.ReportVersionMapper
import app.filters.model.ParseError
import app.functional.Either
import app.network.reporting.ReportApi
import com.squareup.moshi.Moshi
import io.reactivex.Single
import javax.inject.Inject

class StatusHistoryRepository @Inject constructor (
        private val moshi: Moshi,
        private val client: ReportApi
) {

    fun fetchStatusHistory(params: String): Single<Either<ParseError, List<ReportVersionItemViewModel>>> {
        return client.getStatusHistory(params).map { ReportVersionMapper(moshi).apply(it) }
    }

}

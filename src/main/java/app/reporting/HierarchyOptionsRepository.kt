/*
 * Loads hierarchy filter options from the report API and turns them into (value, label) pairs.
 * Location ids are sent as one comma-joined string, and a None level is sent as null. The raw body
 * is parsed with Moshi through a ResponseFetcher subclass.
 */
package app.reporting

import app.data.mapper.ResponseFetcher
import app.functional.Either
import app.functional.left
import app.functional.right
import app.filters.model.ParseError
import app.network.reporting.ReportApi
import com.ralrolix.models.report.FilterOptionsRaw
import com.ralrolix.models.report.FilterOptionsResponse
import com.squareup.moshi.Moshi
import io.reactivex.Single
import okio.BufferedSource

class HierarchyOptionsRepository(
    private val reportsClient: ReportApi,
    private val moshi: Moshi
) {

    fun loadHierarchy(params: LoadHierarchyParams): Single<Either<ParseError, List<Pair<String, String>>>> {
        // Errors raised during the request or the mapping become Left(ParseError.ServerError), so
        // the Single does not fail. Parse errors reported by fetchResponse keep their own Left.
        return reportsClient.getReportHierarchy(
            params.entity,
            params.field,
            params.locationIds.joinToString(","),
            params.level.orNull())
            .map { FilterOptionsConverter(moshi).apply(it) }
            .onErrorReturnItem(ParseError.ServerError.left())
    }

    private class FilterOptionsConverter(moshi: Moshi) :
        ResponseFetcher<FilterOptionsResponse, List<FilterOptionsRaw>, List<Pair<String, String>>>(
            moshi
        ) {

        override fun apply(raw: BufferedSource): Either<ParseError, List<Pair<String, String>>> {
            val response = fetchResponse(FilterOptionsResponse::class.java, raw)

            return when(response){
                is Either.Right -> {
                    response.value.map { it.value to it.label }.right()
                }
                is Either.Left -> {
                    response.value.left()
                }
            }

        }
    }
}

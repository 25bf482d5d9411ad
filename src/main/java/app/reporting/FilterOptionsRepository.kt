package app.reporting

import app.functional.Either
import app.functional.Left
import app.functional.Right
import app.filters.model.ParseError
import app.network.reporting.ReportApi
import app.data.mapper.ResponseFetcher
import com.ralrolix.models.report.FilterOptionsRaw
import com.ralrolix.models.report.FilterOptionsResponse
import com.squareup.moshi.Moshi
import io.reactivex.Single
import okio.BufferedSource

class FilterOptionsRepository constructor(
    private val reportsClient: ReportApi,
    private val moshi: Moshi
)
{
    /**
     * Any error from the request or from mapping is turned into Left(ServerError), so the Single
     * does not fail. Location ids go comma-joined.
     */
    fun loadFilterOptions(params: LoadOptionsParams) : Single<Either<ParseError, List<Pair<String, String>>>>
    {
        return reportsClient
            .getColumnFilterOptions(params.entity, params.field, params.locationIds.joinToString(","))
            .map { FilterOptionsMapper(moshi).apply(it) }
            .onErrorReturnItem(Left(ParseError.ServerError))
    }

    private class FilterOptionsMapper constructor(moshi: Moshi)
        : ResponseFetcher<FilterOptionsResponse, List<FilterOptionsRaw>, List<Pair<String, String>>>(moshi) {

        /**
         * Each option becomes (value, label), in response order. A parse failure from
         * fetchResponse is passed on as its own Left.
         */
        override fun apply(raw: BufferedSource): Either<ParseError, List<Pair<String, String>>> = when(val response = fetchResponse(FilterOptionsResponse::class.java, raw)) {
            is Either.Right -> Right(response.b.map { o -> o.value to o.label })
            is Either.Left -> Left(response.a)
        }
    }
}

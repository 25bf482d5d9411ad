/*
 * Parses a dashboard response body and converts its single raw dashboard into a Dashboard model
 * through Dashboard.fromRaw, leaving parse errors as Left.
 */
package app.data.mapper

import app.dashboard.model.Dashboard
import app.filters.model.ParseError
import app.functional.Either
import app.functional.left
import app.functional.right
import com.ralrolix.models.dashboard.DashboardRaw
import com.ralrolix.models.dashboard.DashboardResponse
import com.squareup.moshi.Moshi
import okio.BufferedSource

class DashboardMapper(moshi: Moshi) :
    ResponseFetcher<DashboardResponse, DashboardRaw, Dashboard>(moshi) {

    override fun apply(raw: BufferedSource): Either<ParseError, Dashboard> {
        // Unlike the list mappers, the Right value here is one DashboardRaw, not a list.
        return when (val r = fetchResponse(DashboardResponse::class.java, raw)) {
            is Either.Right -> right(Dashboard.fromRaw(r.value))
            is Either.Left -> left(r.value)
        }
    }
}

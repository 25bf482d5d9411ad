/*
 * Parses a dashboard library response body into DashboardLibrary models, converting each raw entry
 * with DashboardLibrary.fromRaw, while parse errors are returned as Left untouched.
 */
package app.data.mapper

import app.dashboard.model.DashboardLibrary
import app.filters.model.ParseError
import app.functional.Either
import app.functional.left
import app.functional.right
import com.ralrolix.models.dashboard.DashboardLibraryRaw
import com.ralrolix.models.dashboard.DashboardLibraryResponse
import com.squareup.moshi.Moshi
import okio.BufferedSource

class DashboardLibraryMapper(moshi: Moshi) :
    ResponseFetcher<DashboardLibraryResponse, List<DashboardLibraryRaw>, List<DashboardLibrary>>(moshi) {

    override fun apply(raw: BufferedSource): Either<ParseError, List<DashboardLibrary>> {
        // The mapping keeps list order and size, so an empty raw list gives an empty result.
        return when (val r = fetchResponse(DashboardLibraryResponse::class.java, raw)) {
            is Either.Right -> right(r.value.map { item -> DashboardLibrary.fromRaw(item) })
            is Either.Left -> left(r.value)
        }
    }
}

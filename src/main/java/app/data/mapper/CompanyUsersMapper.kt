package app.data.mapper

import app.filters.model.ParseError
import app.functional.Either
import app.functional.left
import app.functional.right
import com.ralrolix.models.CompanyUserResponse
import com.ralrolix.odin.models.CompanyUser
import com.squareup.moshi.Moshi
import okio.BufferedSource

internal class CompanyUsersMapper(moshi: Moshi) :
    ResponseFetcher<CompanyUserResponse, List<CompanyUser>, List<CompanyUser>>(moshi) {

    /**
     * The raw and result types are both List<CompanyUser>, so the decoded list is returned
     * unmapped.
     */
    override fun apply(raw: BufferedSource): Either<ParseError, List<CompanyUser>> {
        return when (val r = fetchResponse(CompanyUserResponse::class.java, raw)) {
            is Either.Right -> right(r.value)
            is Either.Left -> left(r.value)
        }
    }
}

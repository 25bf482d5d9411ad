/*
 * Turns a companies response body into a list of Company values: the inherited fetchResponse
 * parses it, and Company.CompanyFactory converts each raw entry, while parse failures pass through
 * unchanged as Left.
 */
package app.data.mapper

import app.filters.model.ParseError
import app.functional.Either
import app.functional.left
import app.functional.right
import com.ralrolix.models.companies.CompaniesRaw
import com.ralrolix.models.companies.CompaniesResponse
import com.squareup.moshi.Moshi
import okio.BufferedSource

class CompaniesMapper(moshi: Moshi) : ResponseFetcher<CompaniesResponse, List<CompaniesRaw>, List<Company>>(moshi) {
    override fun apply(raw: BufferedSource): Either<ParseError, List<Company>> =
        when (val r = fetchResponse(CompaniesResponse::class.java, raw)) {
            is Either.Right -> right(r.value.map { Company.CompanyFactory.create(it) })
            is Either.Left -> left(r.value)
        }
}

package app.data.mapper

import app.filters.model.ParseError
import app.functional.Either
import app.functional.left
import app.functional.right
import app.reporting.LocationItem
import com.ralrolix.models.CompaniesForCopyResponse
import com.ralrolix.models.CompanyItemRaw
import com.squareup.moshi.Moshi
import okio.BufferedSource

class CompanyCopyMapper(moshi: Moshi) :
    ResponseFetcher<CompaniesForCopyResponse, List<CompanyItemRaw>, List<LocationItem>>(moshi) {

    /**
     * Only companyID and name are kept, as LocationItem id and title. An empty list gives an empty
     * result, and errors stay Left.
     */
    override fun apply(raw: BufferedSource): Either<ParseError, List<LocationItem>> {
        return when (val r = fetchResponse(CompaniesForCopyResponse::class.java, raw)) {
            is Either.Right -> right(r.value.map { item -> LocationItem(id = item.CompanyID, title = item.Name) })
            is Either.Left -> left(r.value)
        }
    }

}

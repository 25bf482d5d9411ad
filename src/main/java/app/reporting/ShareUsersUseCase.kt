/*
 * Fetches the company users, parses them with CompanyUsersMapper and reduces each successful entry
 * to a CompanyUserItem holding its id and display name.
 */
package app.reporting

import app.data.mapper.CompanyUsersMapper
import app.filters.model.ParseError
import app.network.reporting.ReportingUserApi
import app.functional.Either
import io.reactivex.Single

class ShareUsersUseCase(private val client: ReportingUserApi,
                        private val parser: CompanyUsersMapper) {

    fun getUsers(params: Unit): Single<Either<ParseError, List<CompanyUserItem>>> {
        // A parse failure comes back as the same Left value, so no items are produced.
        return client.getCompanyUsers().map(parser).map { result ->
            when(result) {
                is Either.Right -> Either.Right(result.value.map { CompanyUserItem(it.CompanyUserID, it.DisplayName) })
                is Either.Left -> result
            }
        }
    }
}

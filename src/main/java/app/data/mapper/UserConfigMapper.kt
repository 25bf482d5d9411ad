/*
 * Parses a user config response body into an internal UserConfig, filling defaults for the
 * nullable raw fields and turning each raw setting into a Setting of company ID, key and integer
 * value.
 */
package app.data.mapper

import app.filters.model.ParseError
import app.functional.Either
import app.functional.left
import app.functional.right
import com.ralrolix.models.UserConfigRaw
import com.ralrolix.models.UserConfigResponse
import com.ralrolix.odin.models.Role
import com.squareup.moshi.Moshi
import okio.BufferedSource

internal class UserConfigMapper(moshi: Moshi) :
    ResponseFetcher<UserConfigResponse, UserConfigRaw, UserConfig>(moshi) {

    override fun apply(raw: BufferedSource): Either<ParseError, UserConfig> {
        return when (val response = fetchResponse(UserConfigResponse::class.java, raw)) {
            is Either.Right -> {
                val r = response.value
                // A null AccountID becomes an empty string, each of the three null flags becomes
                // false and a null Role becomes Sales, so a sparse response still yields a
                // complete config; Settings is mapped directly and gets no default.
                right(
                    UserConfig(
                        accountId = r.AccountID ?: "",
                        canMakeCompanyResource = r.CanMakeCompanyResource ?: false,
                        hasReportsPlus = r.HasReportsPlus ?: false,
                        agreedTerms = r.AgreedTerms ?: false,
                        role = r.Role ?: Role.Sales,
                        settings = r.Settings.map { setting ->
                            Setting(setting.CompanyID, setting.Key, setting.ValueInt)
                        },
                    )
                )
            }
            is Either.Left -> left(response.value)
        }
    }

}

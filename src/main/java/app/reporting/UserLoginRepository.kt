package app.reporting

import com.ralrolix.models.UserHistoryPostBody
import com.ralrolix.models.UserHistoryResponseRaw
import app.network.reporting.ReportingUserApi
import app.functional.optionOf
import io.reactivex.Single
import javax.inject.Inject

class UserLoginRepository @Inject constructor (
        private val client: ReportingUserApi
) {

    object UserLoginMapper {
        /**
         * The profile picture goes into an Option, while data and activeCompanyUser are read
         * directly.
         */
        fun mapUserLogin(it: UserHistoryResponseRaw) = UserHistoryResult(
                optionOf(it.data.ProfilePicture),
                it.data.ActiveCompanyUser.CompanyUserID
        )
    }

    fun setUserLogin(params: UserHistory): Single<UserHistoryResult> {

        // Sends the email and location id as a login-history entry and maps the reply.
        return client.setLoginHistory(UserHistoryPostBody(params.email, params.locationId)).map { UserLoginMapper.mapUserLogin(it) }
    }

}

/*
 * Pairs a company user ID with an optional profile picture string.
 */
package app.reporting

import app.functional.Option

data class UserHistoryResult(
    val profilePicture: Option<String>,
    val companyUserId: String,
)

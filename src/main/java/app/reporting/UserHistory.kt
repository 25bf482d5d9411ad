/*
 * Holds a user's email together with a location id.
 */
package app.reporting

data class UserHistory(
        val email: String,
        val locationId: String
)

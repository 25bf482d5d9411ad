/*
 * Holds an id and a display name for a company user.
 */
package app.reporting

data class CompanyUserItem(
    val id : String,
    val name : String
)

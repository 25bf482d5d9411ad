/*
 * Holds one integer setting by key; the private companyId still counts in equality.
 */
package app.data.mapper

data class Setting(
    private val companyId: String,
    val key: String,
    val valueInt: Int
)

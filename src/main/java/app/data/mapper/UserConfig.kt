/*
 * Groups an account id, three boolean flags, a role and settings into one value.
 */
package app.data.mapper

import com.ralrolix.odin.models.Role

data class UserConfig(
    val accountId: String,
    val canMakeCompanyResource: Boolean,
    val hasReportsPlus: Boolean,
    val agreedTerms: Boolean,
    val role: Role,
    val settings: List<Setting>
)

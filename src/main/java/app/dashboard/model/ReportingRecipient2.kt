/*
 * Models a schedule recipient as a closed set of three cases: a role, a single user, or no
 * recipient. The role and user cases use value equality.
 */
package app.dashboard.model

import com.ralrolix.odin.models.Role

sealed class ReportingRecipient2 {

    class RoleRecipient(val role: Role): ReportingRecipient2() {
        override fun toString(): String {
            return role.toString()
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is RoleRecipient) return false

            if (role != other.role) return false

            return true
        }

        override fun hashCode(): Int {
            return role.hashCode()
        }

    }
    /**
     * Equality and hashCode use both companyUserId and displayName, so the same id with different
     * names gives unequal recipients. toString shows displayName, which is empty by default.
     */
    class UserRecipient(val companyUserId: String, private val displayName: String = ""): ReportingRecipient2() {
        override fun toString(): String {
            return displayName
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is UserRecipient) return false

            if (companyUserId != other.companyUserId) return false
            if (displayName != other.displayName) return false

            return true
        }

        override fun hashCode(): Int {
            var result = companyUserId.hashCode()
            result = 31 * result + displayName.hashCode()
            return result
        }
    }

    /**
     * A single shared instance, so it compares by identity.
     */
    object NoRecipient : ReportingRecipient2()

}

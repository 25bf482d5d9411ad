package app.dashboard.model

import com.ralrolix.models.ReportingShare
import com.ralrolix.models.schedules.ReportingRecipient

// A role takes precedence over a company user; with neither set the share has no recipient.
fun fromReportingShare(share: ReportingShare): ReportingRecipient2 {
    return share.roleID?.let { RoleRecipient(it) }
        ?: share.companyUserID?.let { UserRecipient(it) }
        ?: NoRecipient
}

fun fromReportingRecipient(recipient: ReportingRecipient): ReportingRecipient2 {
    return recipient.roleID?.let { RoleRecipient(it) }
        ?: recipient.companyUserID?.let {
            UserRecipient(it, recipient.companyUser?.displayName ?: "")
        }
        ?: NoRecipient
}

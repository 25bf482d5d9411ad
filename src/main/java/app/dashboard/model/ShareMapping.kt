/*
 * Maps raw share and recipient records onto the ReportingRecipient2 variants: a role, a company
 * user or no recipient.
 */
package app.dashboard.model

import com.ralrolix.models.ReportingShare
import com.ralrolix.models.schedules.ReportingRecipient
import app.dashboard.model.ReportingRecipient2.NoRecipient
import app.dashboard.model.ReportingRecipient2.RoleRecipient
import app.dashboard.model.ReportingRecipient2.UserRecipient

// A role takes precedence over a company user; with neither set the share has no recipient.
fun fromReportingShare(share: ReportingShare): ReportingRecipient2 {
    return share.RoleID?.let { RoleRecipient(it) }
        ?: share.CompanyUserID?.let { UserRecipient(it) }
        ?: NoRecipient
}

/**
 * Same role-first order as fromReportingShare, but a user recipient also carries the display name,
 * or an empty string when no company user is attached.
 */
fun fromReportingRecipient(recipient: ReportingRecipient): ReportingRecipient2 {
    return recipient.RoleID?.let { RoleRecipient(it) }
        ?: recipient.CompanyUserID?.let {
            UserRecipient(it, recipient.CompanyUser?.DisplayName ?: "")
        }
        ?: NoRecipient
}

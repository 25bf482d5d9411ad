/*
 * Identifies a report or dashboard and the users and roles it is shared with.
 */
package app.reporting

import com.ralrolix.odin.models.Role

data class Sharable(
        val id: String,
        val type:ReportKind,
        val companyUserIds: List<String>,
        val roles:List<Role>
)

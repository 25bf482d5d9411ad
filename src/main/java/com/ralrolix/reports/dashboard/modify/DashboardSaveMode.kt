/*
 * Tells a copy apart from a save, so a failure can pick its error message.
 */
package com.ralrolix.reports.dashboard.modify

enum class DashboardSaveMode {
    Copy, Save
}

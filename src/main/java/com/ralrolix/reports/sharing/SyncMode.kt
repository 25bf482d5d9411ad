/*
 * Lists the two sync modes, Load and Update, as plain enum constants.
 */
package com.ralrolix.reports.sharing

enum class SyncMode {
    Load, Update
}

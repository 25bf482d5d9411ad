/*
 * The two menu kinds a selection screen can ask for; Apply is the default.
 */
package com.ralrolix.reports.selection

enum class MenuType {
    Apply,
    Save
}

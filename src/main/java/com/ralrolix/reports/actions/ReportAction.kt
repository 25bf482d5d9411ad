/*
 * Tags which report operation a view-model success or error event refers to.
 */
package com.ralrolix.reports.actions

enum class ReportAction {
	Loading,
	Favorite,
	Delete,
	Refresh,
	Reset
}

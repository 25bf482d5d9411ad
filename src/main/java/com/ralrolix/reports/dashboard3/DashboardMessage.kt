/*
 * Kinds of one-time dashboard messages, such as loading or report-execution failures.
 */
package com.ralrolix.reports.dashboard3

enum class DashboardMessage {
  LoadingDashboard,
  ExecutingReports,
  DateRange
}

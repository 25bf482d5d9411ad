/*
 * Date spans for report grouping, each tied to a fixed integer code.
 */
package com.ralrolix.models.report.report

enum class ReportGroupingDateTimeSpan(val value: Int) {
    Day(0),
    Week(1),
    Month(2),
    Quarter(3),
    Year(4),
    Custom(5)
}

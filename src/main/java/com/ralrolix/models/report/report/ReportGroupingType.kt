/*
 * Report grouping kinds, each carrying the integer code used in JSON.
 */
package com.ralrolix.models.report.report

enum class ReportGroupingType(val value: Int) {
    None(0),
    Term(1),
    DateRange(2),
    DateHistogram(3),
    NumberRange(4)
}

/*
 * Chart kinds a report can show, each tied to a fixed integer code.
 */
package com.ralrolix.models.report.report

enum class ReportVisualizationType(val value: Int) {
    None(0),
    Pie(1),
    Area(2),
    Column(3),
    Donut(4),
    Bar(5),
    Top5(6),
    Top10(7),
    Metric(8);
}

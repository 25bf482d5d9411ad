/*
 * Lists report chart themes with their integer codes; fromInt looks up a code and returns null
 * when none matches.
 */
package com.ralrolix.models.report.report

enum class ReportVisualizationTheme(val value: Int) {
    Default(0),
    HighContrast(1),
    Monochrome(2),
    Purple(3),
    Green(4),
    Orange(5);

    companion object {
        private val map = values().associateBy(ReportVisualizationTheme::value)
        fun fromInt(i: Int) = map[i]
    }
}

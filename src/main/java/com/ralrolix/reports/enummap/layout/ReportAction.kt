package com.ralrolix.reports.enummap.layout

/**
 * Action performed on a report.
 */
enum class ReportAction {
    /**
     * Constants are declared in this order, so reordering them changes each ordinal.
     */
    Load,
    Execute,
    Save,
    SaveAs
}

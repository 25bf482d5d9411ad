package com.ralrolix.models.report.report

/**
 * Values are stable Int codes used on the wire, and toString is the label shown to users.
 */
enum class ReportSummaryCalculationType(val value: Int)
{
    // Serialized by value; existing values must not change

    None(0),

    Sum(1),

    Average(2),

    Count(3),

    /**
     * The only entry whose label differs from its name.
     */
    RowCount(4) {
        override fun toString() = "Number of Rows"
    },

    Min(5),

    Max(6),

    Error(7)
}

/*
 * Display formats for report columns, each tied to a fixed integer code that DisplayFormatAdapter
 * writes as its JSON value.
 */
package com.ralrolix.models.report.report

enum class DisplayFormat(val value: Int) {
    Hidden(0),
    String(1),
    Currency(2),
    CurrencyNoDecimals(3),
    JobLink(4),
    MilestoneIcon(5),
    MilestoneName(6),
    Date(7),
    DateTime(8),
    Time(9),
    DurationDays(10),
    Percent(11),
    PercentNoDecimals(12),
    Number(13),
    NumberNoDecimals(14),
    Boolean(15),
    BooleanShort(16),
    CommaSeparated(17),
    Year(18),
    MonthNameYear(19),
    JobPrioriyIcon(20),
    JobPriorityName(21),
    Hierarchy(22);

    companion object {
        /**
         * Returns a new list of the six currency, percent and number formats on each call.
         */
        fun getNumericTypes(): List<DisplayFormat> = listOf(Currency, CurrencyNoDecimals, Percent, PercentNoDecimals,
                Number, NumberNoDecimals)
    }
}

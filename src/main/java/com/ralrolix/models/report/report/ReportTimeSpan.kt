/*
 * Defines report time spans, each with a fixed wire number and a display label, and turns numbers
 * or week codes into labels for a picker. customValuesWithOffset builds (key, label) pairs for
 * every span except None. It can replace the two week entries with one entry per start day. The
 * fromNumber overloads map numbers back to spans, or codes back to labels, and customDateRange
 * supplies the day suffix for both.
 */
package com.ralrolix.models.report.report

/**
 * Declaration order is not numeric order, and customValuesWithOffset depends on declaration order:
 * after None is dropped, CurrentWeek sits at index 3 and LastWeek at index 4.
 */
enum class ReportTimeSpan(val value: Int) {
    // Serialized by value; existing values must not change

    None(14) {
        override fun toString() = "None"
    },

    AllData(13) {
        override fun toString() = "All Data"
    },

    Today(0) {
        override fun toString() = "Today"
    },

    Yesterday(1) {
        override fun toString() = "Yesterday"
    },

    CurrentWeek(6) {
        override fun toString() = "This Week"
    },

    LastWeek(9) {
        override fun toString() = "Last Week"
    },

    CurrentMonth(7) {
        override fun toString() = "This Month"
    },

    LastMonth(10) {
        override fun toString() = "Last Month"
    },

    CurrentYear(8) {
        override fun toString() = "This Year"
    },

    LastYear(11) {
        override fun toString() = "Last Year"
    },

    Rolling7Days(2) {
        override fun toString() = "Rolling 7 Days"
    },

    Rolling30Days(3) {
        override fun toString() = "Rolling 30 Days"
    },

    Rolling90Days(4) {
        override fun toString() = "Rolling 90 Days"
    },

    Rolling365Days(5) {
        override fun toString() = "Rolling 365 Days"
    },

    Custom(12) {
        override fun toString() = "Custom"
    };



    companion object {

        /**
         * Accepts an optional minus sign, digits, and an optional decimal part, for example "-3"
         * or "6.5".
         */
        private fun isStringNumeric(string: String): Boolean {
            val regex = Regex("-?\\d+(\\.\\d+)?")

            return regex.matches(string)
        }

        fun customValuesWithOffset(
                offset: List<Int>
        ): List<Pair<String, String>> {
            // Without offsets the result has 14 pairs. Example: index 3 becomes ("6", "This Week
            // (Sun)") and index 4 becomes ("9", "Last Week (Sun)").
            val strings = ReportTimeSpan.values().filter {
                it != None
            }.mapIndexed { index, it ->
                return@mapIndexed if (index == 3 || index == 4)
                    Pair(
                            it.value.toString(),
                            "$it (Sun)"
                    )
                else
                    Pair(it.value.toString(), it.toString())
            }.toMutableList()

            if (offset.isNotEmpty()) {
                // Replace the plain week entries with one entry per start day
                strings.removeAt(4)
                // Index 4 is removed before index 3 so that the first removal does not shift the
                // second target.
                strings.removeAt(3)

                var position = 3

                for (i in 0..1) {
                    // Duplicate offsets collapse and the rest are sorted. Example: offset [2, 1,
                    // 2] inserts ("CurrentWeek1", "This Week (Sun)"), ("CurrentWeek2", "This Week
                    // (Mon)"), then the LastWeek1 and LastWeek2 pairs, all from index 3 on.
                    for (j in offset.toSet().sorted()) {
                        val week = if (i == 0) {
                            "CurrentWeek"
                        } else {
                            "LastWeek"
                        }

                        val weekDisplayString = if (i == 0) {
                            "This Week"
                        } else {
                            "Last Week"
                        }

                        strings.add(position, Pair("$week$j", "$weekDisplayString (${customDateRange(j)})"))

                        position++
                    }
                }

            }

            return strings
        }

        fun fromNumber(number: Int) = ReportTimeSpan.values().find { it.value == number }

        /**
         * The fraction is truncated before lookup, so 2.9 finds Rolling7Days. Both overloads
         * return null when no span matches.
         */
        fun fromNumber(number: Double) = ReportTimeSpan.values().find { it.value == number.toInt() }

        fun fromNumber(type: String): String {
            return with(type) {
                when {
                    // Numbers 6 and 9 get a "(Sun)" suffix to match the labels from
                    // customValuesWithOffset.
                    isStringNumeric(this) ->
                        if (this.toInt() == 6 || this.toInt() == 9)
                            "${ReportTimeSpan.values().find { it.value == type.toInt() }} (Sun)"
                        else
                            ReportTimeSpan.values().find { it.value == type.toInt() }.toString()
                    startsWith("CurrentWeek", false) -> {
                        val split = split(
                                *arrayOf("CurrentWeek"),
                                ignoreCase = false,
                                limit = 0
                        )

                        // Example: "CurrentWeek3" splits into ["", "3"], giving "This Week
                        // (Tues)"; plain "CurrentWeek" gives "This Week".
                        if (isStringNumeric(split.lastOrNull().toString()) && split.size == 2)
                            "This Week (${customDateRange(split.last().toInt())})"
                        else
                            "This Week"
                    }

                    else -> {
                        // Every non-numeric string that does not start with CurrentWeek lands
                        // here. Only the form LastWeekN with a numeric N gets a day suffix;
                        // anything else yields "Last Week".
                        val split = split(
                                *arrayOf("LastWeek"),
                                ignoreCase = false,
                                limit = 0
                        )

                        if (isStringNumeric(split.lastOrNull().toString()) && split.size == 2)
                            "Last Week (${customDateRange((split.last().toInt()))})"
                        else
                            "Last Week"
                    }
                }
            }
        }

        /**
         * Maps days 1 to 7, Sunday first; any other number gives an empty suffix.
         */
        private fun customDateRange(day: Int) =
                when (day) {
                    1 -> "Sun"
                    2 -> "Mon"
                    3 -> "Tues"
                    4 -> "Wed"
                    5 -> "Thur"
                    6 -> "Fri"
                    7 -> "Sat"
                    else -> ""
                }
    }
}

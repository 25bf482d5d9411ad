/*
 * Lists the schedule filter types with their labels and builds two menus of type-title pairs, one
 * by interval and one by ownership.
 */
package app.filters.model

enum class ScheduleFilterType(val label: String) {
    All("All"), ByMe("By Me"), ByOthers("By Others"),
    DailyEveryday("Daily - Everyday"), DailyWeekdays("Daily - Weekdays"),
    Weekly("Weekly"), Monthly("Monthly");

    companion object ScheduleFilterTypeFactory {

        /**
         * With includeInterval true, this returns All and the four interval types with their plain
         * labels; otherwise it returns All, ByMe and ByOthers, and the last two get a prefix, so
         * ByMe shows "Scheduled By Me".
         */
        private fun buildTypes(includeInterval: Boolean = false) =
            if (includeInterval)
                listOf(All, DailyEveryday, DailyWeekdays, Weekly, Monthly).map { it to it.label }
            else
                listOf(All, ByMe, ByOthers).map {
                    val label = when (it) {
                        ByMe, ByOthers -> "Scheduled ${it.label}"
                        else -> it.label
                    }
                    it to label
                }
        fun getIntervalTypes() = buildTypes(true)

        fun getOwnershipTypes() = buildTypes()
    }
}

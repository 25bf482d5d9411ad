/*
 * Builds a schedule label from an interval type, value and hour using the DateFormat helpers.
 */
package app.dashboard.model

import com.ralrolix.models.schedules.IntervalType

fun IntervalType.describeInterval(intervalValue: Int, intervalHour: Int, collapseDescription: Boolean = false): String  {
    val description = when(this){
        // For Daily, value 2 means weekdays and any other value means every day.
        IntervalType.Daily -> when(intervalValue) {
            2 -> "Weekdays\n${hourLabel(intervalHour, "@ ")}"
            else -> "Every Day\n${hourLabel(intervalHour, "@ ")}"
        }
        IntervalType.Weekly -> "Every ${dayName(intervalValue)}\n${hourLabel(intervalHour, "@ ")}"
        // A Monthly value outside 1..31 makes ordinalSuffix throw.
        IntervalType.Monthly -> "${ordinalSuffix(intervalValue)} Of The Month\n${hourLabel(intervalHour, "@ ")}"
    }
    // Collapsing replaces the line break with a space, e.g. "Every Day @ 9 AM".
    return when(collapseDescription){
        false -> description
        true -> description.replace("\n", " ")
    }
}

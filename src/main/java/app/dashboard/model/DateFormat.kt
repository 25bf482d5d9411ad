/*
 * Turns numeric day, weekday and hour values into English labels for schedule text; each function
 * accepts only its valid range and throws IndexOutOfBoundsException otherwise.
 */
package app.dashboard.model

fun ordinalSuffix(num: Int): String = when(num) {
    in 1..31 -> when (num) {
        // 11, 12 and 13 are not listed, so they correctly fall through to "th".
        1,21,31 -> "${num}st"
        2,22 -> "${num}nd"
        3,23 -> "${num}rd"
        else -> "${num}th"
    }
    else -> throw IndexOutOfBoundsException()
}

/**
 * Numbering starts at 0 for Sunday.
 */
fun dayName(day: Int): String = when(day) {
    0 -> "Sunday"
    1 -> "Monday"
    2 -> "Tuesday"
    3 -> "Wednesday"
    4 -> "Thursday"
    5 -> "Friday"
    6 -> "Saturday"
    else -> throw IndexOutOfBoundsException()
}

/**
 * Converts 24-hour to 12-hour form: 0 gives "12 AM", 12 "12 PM", 13 "1 PM"; with prefix "@ " hour
 * 9 gives "@ 9 AM".
 */
fun hourLabel(hour: Int, prefix: String = "", postfix: String = ""): String = when(hour) {
        in 0..23 -> when (hour) {
            12 -> "${prefix}12 PM$postfix"
            in 13..23 -> "${prefix}${hour - 12} PM$postfix"
            0 -> "${prefix}12 AM$postfix"
            else -> "${prefix}${hour} AM$postfix"
        }
        else -> throw IndexOutOfBoundsException()
}

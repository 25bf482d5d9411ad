/*
 * Daily, weekly or monthly interval, each with its integer code from 1 to 3.
 */
package com.ralrolix.models.schedules

enum class IntervalType (val value: Int) {
    Daily(1),
    Weekly(2),
    Monthly(3)
}

/*
 * Bounds and list index handed to the range listener; index defaults to -1.
 */
package com.ralrolix.reports.calculation

data class ModifyRangeResult(
    val from: Float = Float.MIN_VALUE,
    val to: Float = Float.MAX_VALUE,
    val index: Int = -1
)

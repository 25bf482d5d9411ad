/*
 * Callback through which a finished start and end date range is delivered.
 */
package com.ralrolix.reports.selection

import org.threeten.bp.LocalDateTime

interface CustomDateListener {
    fun onDateRangeSelected(startDate:LocalDateTime, endDate:LocalDateTime):Unit
}

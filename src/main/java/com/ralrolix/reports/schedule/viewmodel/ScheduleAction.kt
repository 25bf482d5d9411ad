/*
 * Names the three operations a user can run on a schedule.
 */
package com.ralrolix.reports.schedule.viewmodel

enum class ScheduleAction {
    Pause, Delete, SendNow
}

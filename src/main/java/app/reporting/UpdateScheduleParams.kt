/*
 * Pairs a schedule id with the schedule data to edit.
 */
package app.reporting

data class UpdateScheduleParams(val scheduleId:String, val scheduleForEditing: ScheduleForEditing)

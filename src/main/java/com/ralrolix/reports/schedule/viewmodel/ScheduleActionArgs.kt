/*
 * Parcelable arguments for the schedule actions screen: the schedule id and whether it is paused.
 */
package com.ralrolix.reports.schedule.viewmodel

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class ScheduleActionArgs(val id: String, var paused: Boolean) : Parcelable

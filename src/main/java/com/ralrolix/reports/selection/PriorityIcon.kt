/*
 * Maps each Priority value to its drawable resource id for showing a priority icon.
 */
package com.ralrolix.reports.selection

import app.dashboard.model.Priority
import com.ralrolix.reports.R

val Priority.priorityIcon: Int get() = when (this) {
    Priority.Normal -> R.drawable.ic_priority_normal
    Priority.High -> R.drawable.ic_priority_high
    Priority.Urgent -> R.drawable.ic_priority_urgent
}

/*
 * Writes an IntervalType's enum name into a LabelView; Java callers see these functions on the
 * class IntervalLabels.
 */
@file:JvmName("IntervalLabels")
package com.ralrolix.reports.schedule

import com.ralrolix.design.LabelView
import com.ralrolix.models.schedules.IntervalType

fun bindIntervalType(view: LabelView, intervalType: IntervalType) {
    view.value = intervalType.name
}

package com.ralrolix.reports.scheduled.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import c.g.a.v.b_2

open class ScheduleItem(model: ScheduleItemModel) : b_2<ScheduleItemModel, ScheduleItem, ScheduleItem.ViewHolder>(
    model
) {
    /**
     * Returns 0 here; ScheduleHeaderItem and ScheduleDataItem override both with their own
     * resource ids.
     */
    override fun b(): Int {
        return 0
    }

    override fun d(): Int {
        return 0
    }

    override fun y(v: View): ViewHolder {
        return ViewHolder(v)
    }

    open class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}

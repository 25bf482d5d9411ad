/*
 * Base list item for the schedule adapter. The zero layout and type are defaults that each
 * concrete row overrides, and subclasses look up their views in bindView.
 */
package com.ralrolix.reports.scheduled.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.mikepenz.fastadapter.items.ModelAbstractItem

open class ScheduleItem(model: ScheduleItemModel) : ModelAbstractItem<ScheduleItemModel, ScheduleItem, ScheduleItem.ViewHolder>(
    model
) {
    override fun getLayoutRes(): Int {
        return 0
    }

    override fun getType(): Int {
        return 0
    }

    override fun getViewHolder(v: View): ViewHolder {
        return ViewHolder(v)
    }

    open class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}

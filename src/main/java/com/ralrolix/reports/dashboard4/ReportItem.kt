/*
 * Base FastAdapter item for dashboard reports: it holds a ReportModel and builds plain
 * ReportHolder view holders, while subclasses supply the layout and view type id, which default to
 * 0.
 */
package com.ralrolix.reports.dashboard4

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.mikepenz.fastadapter.items.ModelAbstractItem

open class ReportItem(model: ReportModel) :
    ModelAbstractItem<ReportModel, ReportItem, ReportItem.ReportHolder>(model) {

    open class ReportHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun getViewHolder(v: View): ReportHolder = ReportHolder(v)

    override fun getLayoutRes(): Int = 0

    override fun getType(): Int = 0

}

package com.ralrolix.reports.dashboard4

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import c.g.a.v.b_2

/**
 * Base for every report row type. Layout and id default to 0, so each subclass overrides both.
 */
open class ReportItem(model: ReportModel) :
    b_2<ReportModel, ReportItem, ReportItem.ReportHolder>(model) {

    open class ReportHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun y(v: View): ReportHolder = ReportHolder(v)

    override fun b(): Int = 0

    override fun d(): Int = 0

}

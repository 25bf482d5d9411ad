/*
 * Wraps a ReportItem as a FastAdapter list row showing its name, format label and a colored
 * visualization icon. getLayoutRes and getViewHolder supply the row layout and a plain holder,
 * bindView fills the three views, and unbindView blanks them so a recycled row keeps nothing
 * stale. Views are looked up by id on each bind and unbind, not cached in the holder.
 */
package com.ralrolix.reports.items

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.mikepenz.fastadapter.items.AbstractItem
import com.ralrolix.design.LabelView
import com.ralrolix.reports.R
import com.ralrolix.reports.selection.colorIconFor

class ReportItemModel(val model: ReportItem): AbstractItem<ReportItemModel, ReportItemModel.ViewHolder>() {

    /**
     * Keeps no view references, so each child lookup happens through itemView at bind time.
     */
    class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView)

    // Binds the report's name, format and visualization icon
    override fun bindView(holder: ViewHolder, payloads: List<Any>) {
        super.bindView(holder, payloads)
        holder.itemView.findViewById<AppCompatTextView>(R.id.report_name).apply {
            text = model.name
        }
        holder.itemView.findViewById<LabelView>(R.id.rp_format).apply {
            value = model.format
        }
        holder.itemView.findViewById<AppCompatImageView>(R.id.rp_icon).apply {
            // colorIconFor yields a drawable resource id for the visualization type, passed
            // straight to setImageResource.
            setImageResource(model.visualizationType.colorIconFor())
        }
    }

    // Clears the bound views
    override fun unbindView(holder: ViewHolder) {
        super.unbindView(holder)
        holder.itemView.findViewById<AppCompatTextView>(R.id.report_name).apply {
            text = null
        }

        holder.itemView.findViewById<LabelView>(R.id.rp_format).apply {
            value = null
        }

        holder.itemView.findViewById<AppCompatImageView>(R.id.rp_icon).apply {
            setImageDrawable(null)
        }
    }

    override fun getViewHolder(v: View): ViewHolder {
       return ViewHolder(v)
    }

    // Item type
    override fun getType(): Int {
        return R.id.report_with_format_item_holder_id
    }

    // Layout resource
    override fun getLayoutRes(): Int {
        return R.layout.list_item_report_with_format
    }

    // Identifier built from the report's id and name
    override fun getIdentifier(): Long {
       // The sum is taken in Int and wraps on overflow before widening, so the identifier always
       // stays in the Int range.
       return (model.id.hashCode() + model.name.hashCode()).toLong()
    }
}

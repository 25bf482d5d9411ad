/*
 * Wraps a report model as a FastAdapter list item inflated from list_item_report. Its ViewHolder
 * binds the item to the layout through data binding and sets the visualization icon from the
 * model. On unbind it clears the view model and icon and hides new_icon, so a recycled row does
 * not show the previous report's data.
 */
package com.ralrolix.reports.library

import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.DataBindingUtil
import app.data.mapper.ReportItem as Report
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.items.AbstractItem
import com.ralrolix.reports.R
import com.ralrolix.reports.R.id as ResourceIds
import com.ralrolix.reports.binding.ChartItemBaseBinding
import com.ralrolix.reports.selection.colorIconFor

class ReportItem(val model: Report) : AbstractItem<ReportItem, ReportItem.ViewHolder>() {

    /**
     * FastAdapter uses this id as the view type, so every ReportItem shares one pool of
     * ViewHolders.
     */
    override fun getType() = R.id.report_item_holder_id

    override fun getViewHolder(view: View) = ViewHolder(view)

    override fun getLayoutRes() = R.layout.list_item_report

    class ViewHolder(view: View) : FastAdapter.ViewHolder<ReportItem>(view) {

        /**
         * Created once per holder and reused for every later bindView and unbindView call.
         */
        private val binding = DataBindingUtil.bind<ChartItemBaseBinding>(view)

        override fun bindView(item: ReportItem?, payloads: List<Any>) {
            binding?.setViewModel(item)

            // The icon is set only when both item and model are non-null; otherwise the previous
            // image stays.
            item?.model?.let {
                itemView.findViewById<ImageView>(ResourceIds.visualization_icon)
                        .setImageResource(it.visualization.colorIconFor())
            }
        }

        override fun unbindView(item: ReportItem?) {
            // Resetting the binding, the icon resource and the new badge together leaves a
            // recycled holder blank until the next bindView.
            binding?.setViewModel(null)
            itemView.findViewById<ImageView>(ResourceIds.visualization_icon).setImageResource(0)
            itemView.findViewById<AppCompatImageView>(ResourceIds.new_icon).visibility = View.GONE
        }
    }
}

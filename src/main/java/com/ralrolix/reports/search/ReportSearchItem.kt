/*
 * Wraps a ReportItem as a FastAdapter row in the report search list. The view holder fills in the
 * title, the owner, an icon for the visualization, and a check image that reflects whether the
 * item is selected. Because the controller turns on select-with-item-update, the row is rebound
 * when it is toggled, which redraws the check.
 */
package com.ralrolix.reports.search

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.data.mapper.ReportItem
import com.ralrolix.reports.R
import com.ralrolix.reports.R.id as ResourceIds
import com.ralrolix.reports.selection.colorIconFor
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.items.AbstractItem

class ReportSearchItem(
	val report: ReportItem
) : AbstractItem<ReportSearchItem, ReportSearchItem.ViewHolder>() {
	override fun getLayoutRes(): Int {
		return R.layout.list_item_report_selection
	}

	override fun getViewHolder(v: View): ViewHolder {
		return ViewHolder(v)
	}

	/**
	 * The adapter uses this id to tell item kinds apart.
	 */
	override fun getType(): Int {
		return R.id.repoart_search_item_view
	}

	class ViewHolder(
		view: View
	) : FastAdapter.ViewHolder<ReportSearchItem>(view) {
		override fun bindView(
			item: ReportSearchItem,
			payloads: List<Any>
		) {
			itemView.findViewById<TextView>(ResourceIds.report_title)
				.text = item.report.title

			itemView.findViewById<TextView>(ResourceIds.report_subheading)
				.text = item.report.owner

			itemView.findViewById<ImageView>(ResourceIds.report_icon)
				.setImageResource(item.report.visualization.colorIconFor())

			itemView.findViewById<ImageView>(ResourceIds.selection_check)
				.setImageResource(
					when (item.isSelected) {
						true -> R.drawable.ic_check
						false -> R.drawable.ic_check_grey
					}
				)
		}

		/**
		 * Only the title is cleared; the other views are overwritten on the next bind.
		 */
		override fun unbindView(item: ReportSearchItem) {
			itemView.findViewById<TextView>(ResourceIds.report_title)
				.text = null
		}
	}
}

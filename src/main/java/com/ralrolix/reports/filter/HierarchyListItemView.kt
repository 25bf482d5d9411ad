/*
 * Describes one row of a FastAdapter list that shows a labelled value in a LabelView, with its
 * BasicListItem choices carried alongside. The item supplies its layout and type id. Its view
 * holder writes the value and label on bind and clears both on unbind, so recycled rows keep no
 * stale text.
 */
package com.ralrolix.reports.filter

import android.view.View
import app.functional.Option
import com.ralrolix.design.LabelView
import com.ralrolix.reports.R
import com.ralrolix.reports.selection.BasicListItem
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.items.AbstractItem

data class HierarchyListItemView (
    var value: Option<String>,
    val values: List<BasicListItem>,
    var label: String = "Get More Specific (optional)"
) : AbstractItem<HierarchyListItemView, HierarchyListItemView.HierarchyViewHolder>() {
    override fun getLayoutRes(): Int = R.layout.list_item_hierarchy
    override fun getType(): Int = R.id.hierarchy_list_item_id

    override fun getViewHolder(v: View): HierarchyViewHolder {
        return HierarchyViewHolder(v)
    }

    class HierarchyViewHolder(view: View) : FastAdapter.ViewHolder<HierarchyListItemView>(view) {

        override fun bindView(item: HierarchyListItemView, payloads: MutableList<Any>) {
            // An empty Option becomes null, which leaves the LabelView without a value.
            itemView.findViewById<LabelView>(R.id.hierarchyLabelView).value = item.value.orNull()
            itemView.findViewById<LabelView>(R.id.hierarchyLabelView).label = item.label
        }

        override fun unbindView(item: HierarchyListItemView) {
            itemView.findViewById<LabelView>(R.id.hierarchyLabelView).value = null
            itemView.findViewById<LabelView>(R.id.hierarchyLabelView).label = null
        }
    }
}

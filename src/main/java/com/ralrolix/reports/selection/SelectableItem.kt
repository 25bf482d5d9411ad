/*
 * Shows a BasicListItem as a FastAdapter row with its title and a check icon. bindView picks the
 * icon from the item's isSelectable and isSelected flags, and falls back on the model's
 * warnOnDeselection for rows that cannot be selected.
 */
package com.ralrolix.reports.selection

import android.view.View
import com.ralrolix.reports.R
import kotlinx.android.synthetic.main.list_item_selectable.view.*

class SelectableItem(val model: BasicListItem) : com.mikepenz.fastadapter.items.AbstractItem<SelectableItem, SelectableItem.SelectableViewHolder>() {

    // Separate type id from ColumnItem, so the adapter keeps their views apart.
    override fun getType() = R.id.basic_list_item_id
    override fun getLayoutRes() = R.layout.list_item_selectable

    override fun getViewHolder(v: View) = SelectableViewHolder(v)

    class SelectableViewHolder(view: View): com.mikepenz.fastadapter.FastAdapter.ViewHolder<SelectableItem>(view) {

        override fun bindView(item: SelectableItem, payloads: List<Any>) {

            itemView.title.text = item.model.title


            if (item.isSelectable) {
                itemView.action_select.visibility = View.VISIBLE

                // Selectable rows always show the icon, solid when selected and grey when not.
                val iconId = when(item.isSelected) {
                    true -> R.drawable.ic_check
                    false -> R.drawable.ic_check_grey
                }

                itemView.action_select.setImageResource(iconId)

            } else {
                // If item is not selected, but should produce a warning on
                // deselection, switch to a normal check mark.
                when(item.model.warnOnDeselection) {
                    true -> {
                        itemView.action_select.visibility = View.VISIBLE
                        itemView.action_select.setImageResource(R.drawable.ic_check)
                    }
                    else -> {
                        // GONE rather than hidden, so the row's layout gives the icon no space.
                        itemView.action_select.visibility = View.GONE
                    }
                }

            }

        }

        override fun unbindView(item: SelectableItem) {
            itemView.title.text = null
            // Re-enables the row, so a recycled view starts out enabled before its next bind.
            itemView.isEnabled = true
        }

    }

}

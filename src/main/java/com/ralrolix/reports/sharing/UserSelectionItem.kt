package com.ralrolix.reports.sharing

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.reporting.CompanyUserItem
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.items.AbstractItem
import com.ralrolix.reports.R

class UserSelectionItem(val model: CompanyUserItem) : AbstractItem<UserSelectionItem, UserSelectionItem.ViewHolder>() {

    class ViewHolder(view: View) : FastAdapter.ViewHolder<UserSelectionItem>(view) {
        // Binds the user's name and the selection check icon
        override fun bindView(item: UserSelectionItem, payloads: List<Any>) {
            itemView.findViewById<TextView>(R.id.name).apply {
                text = item.model.name
            }
            itemView.findViewById<ImageView>(R.id.ui_checked_icon).apply {
                // isSelected picks the colored check when true and the grey check otherwise.
                val icon = if (item.isSelected) R.drawable.ic_check else R.drawable.ic_check_grey
                setImageResource(icon)
            }
        }

        // Clears the bound name
        override fun unbindView(item: UserSelectionItem) {
            // Only the name is cleared. bindView sets the icon again on every bind.
            itemView.findViewById<TextView>(R.id.name).apply {
                text = null
            }
        }
    }

    override fun getViewHolder(view: View): ViewHolder {
        return ViewHolder(view)
    }

    // Layout resource
    override fun getLayoutRes(): Int {
        return R.layout.list_item_user_selection
    }

    // Item type
    override fun getType(): Int {
        // The type id reuses R.id.company_user_item.
        return R.id.company_user_item
    }

}

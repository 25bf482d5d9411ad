package com.ralrolix.reports.sharing

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.reporting.d_2
import c.g.a.b_2.e_2
import c.g.a.v.a_2
import com.ralrolix.reports.R

class UserSelectionItem(val model: d_2) : a_2<UserSelectionItem, UserSelectionItem.ViewHolder>() {

    class ViewHolder(view: View) : e_2<UserSelectionItem>(view) {
        // Binds the user's name and the selection check icon
        override fun M(item: UserSelectionItem, payloads: List<Any>) {
            itemView.findViewById<TextView>(R.id.name).apply {
                text = item.model.b()
            }
            itemView.findViewById<ImageView>(R.id.ui_checked_icon).apply {
                // h() picks the colored check when true and the grey check otherwise.
                val icon = if (item.h()) R.drawable.ic_check else R.drawable.ic_check_grey
                setImageResource(icon)
            }
        }

        // Clears the bound name
        override fun P(item: UserSelectionItem) {
            // Only the name is cleared. M sets the icon again on every bind.
            itemView.findViewById<TextView>(R.id.name).apply {
                text = null
            }
        }
    }

    override fun y(view: View): ViewHolder {
        return ViewHolder(view)
    }

    // Layout resource
    override fun b(): Int {
        return R.layout.list_item_user_selection
    }

    // Item type
    override fun d(): Int {
        // The type id reuses R.id.company_user_item.
        return R.id.company_user_item
    }

}

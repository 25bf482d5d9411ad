package com.ralrolix.reports.selection

import android.graphics.drawable.Drawable
import android.view.View
import com.ralrolix.reports.R
import kotlinx.android.synthetic.main.list_item_column.view.*

class ColumnItem(val model: BasicListItem,
                 private val actionIconRes: Int) :
        c.g.a.v.a_2<ColumnItem, ColumnItem.ColumnViewHolder>(),
        c.g.b.a.a_2<ColumnItem, c.g.a.l_2<ColumnItem, ColumnItem.ColumnViewHolder>> {

    // Exposed through g(), which the view holder checks to decide whether to draw the drag icon.
    private var selected: Boolean = false


    override fun F(selected: Boolean) : ColumnItem{
        this.selected = selected
        return this
    }

    override fun d() = R.id.list_item_column_id
    override fun b() = R.layout.list_item_column


    // Derived from the hash of model.id, so two ids with equal hashes give the same value.
    override fun c(): Long {
        return model.id.hashCode().toLong()
    }

    override fun g() = selected


    override fun y(v: View) = ColumnViewHolder(v)

    class ColumnViewHolder(private val view: View): c.g.a.b_2.e_2<ColumnItem>(view) {

        // Action icon is loaded once per holder and reused on later binds.
        private var cachedIcon: Drawable? = null;

        override fun M(item: ColumnItem, payloads: List<Any?>) {

            itemView.title.text = item.model.title

            if(item.g()) {
                // The drag icon is sized from its intrinsic bounds. The else branch clears all
                // compound drawables.
                itemView.title.setCompoundDrawablesWithIntrinsicBounds(
                        a.g.d.a_2.f(itemView.context, R.drawable.ic_drag_grey),
                        null,
                        null,
                        null)
            } else {
                itemView.title.setCompoundDrawables(null, null, null, null)

            }

            // An actionIconRes of 0 means the item has no action icon.
            if (item.actionIconRes != 0) {
                if(cachedIcon == null) {
                    cachedIcon = a.g.d.a_2.f(view.context, item.actionIconRes)
                }
                view.action_icon.setImageDrawable(
                        cachedIcon)
            } else {
                setVisible(view.action_icon, false)
            }

        }

        // Only the title is cleared here. The compound drawables and action icon are set again by
        // the next bind.
        override fun P(item: ColumnItem) {
            itemView.title.text = null
        }

    }

}

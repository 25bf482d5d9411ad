/*
 * Displays one column entry as a FastAdapter list row that can be marked draggable and can show an
 * optional action icon. The adapter uses getType and getLayoutRes to inflate the row, builds a
 * ColumnViewHolder through getViewHolder, then calls bindView, which reads the item's drag flag
 * and action icon resource. The drag flag is set through withIsDraggable and only shows up at the
 * next bind. Each view holder keeps the last action icon it loaded, so rebinding with the same
 * resource skips a new drawable load.
 */
package com.ralrolix.reports.selection

import android.graphics.drawable.Drawable
import android.view.View
import com.ralrolix.reports.R
import kotlinx.android.synthetic.main.list_item_column.view.*

class ColumnItem(val model: BasicListItem,
                 private val actionIconRes: Int) :
        com.mikepenz.fastadapter.items.AbstractItem<ColumnItem, ColumnItem.ColumnViewHolder>(),
        com.mikepenz.fastadapter_extensions.drag.IDraggable<ColumnItem, com.mikepenz.fastadapter.IItem<ColumnItem, ColumnItem.ColumnViewHolder>> {

    // Exposed through isDraggable(), which the view holder checks to decide whether to draw the drag icon.
    private var selected: Boolean = false


    // Returns this same instance so the call can be chained after construction.
    override fun withIsDraggable(selected: Boolean) : ColumnItem{
        this.selected = selected
        return this
    }

    override fun getType() = R.id.list_item_column_id
    override fun getLayoutRes() = R.layout.list_item_column


    override fun getIdentifier(): Long {
        // Derived from the hash code of the model's id and widened to Long, so items with equal
        // ids get the same identifier.
        return model.id.hashCode().toLong()
    }

    override fun isDraggable() = selected


    override fun getViewHolder(v: View) = ColumnViewHolder(v)

    class ColumnViewHolder(private val view: View): com.mikepenz.fastadapter.FastAdapter.ViewHolder<ColumnItem>(view) {

        // Action icon is loaded once per resource and reused on later binds.
        private var cachedIcon: Drawable? = null;
        // Zero means nothing cached yet; it matches the check below that treats a zero resource as
        // having no action icon.
        private var cachedIconRes: Int = 0

        override fun bindView(item: ColumnItem, payloads: List<Any?>) {

            itemView.title.text = item.model.title

            if(item.isDraggable) {
                // The drag icon sits at the start of the title; clearing all four drawables in the
                // other branch keeps a recycled row from a draggable item from showing it.
                itemView.title.setCompoundDrawablesWithIntrinsicBounds(
                        androidx.core.content.ContextCompat.getDrawable(itemView.context, R.drawable.ic_drag_grey),
                        null,
                        null,
                        null)
            } else {
                itemView.title.setCompoundDrawables(null, null, null, null)

            }

            if (item.actionIconRes != 0) {
                // Reloads only when nothing is cached or the resource changed: a holder bound with
                // resource A and then B loads twice, while A and then A again loads once.
                if(cachedIcon == null || cachedIconRes != item.actionIconRes) {
                    cachedIcon = androidx.core.content.ContextCompat.getDrawable(view.context, item.actionIconRes)
                    cachedIconRes = item.actionIconRes
                }
                view.action_icon.visibility = View.VISIBLE
                view.action_icon.setImageDrawable(
                        cachedIcon)
            } else {
                view.action_icon.isVisible = false
            }

        }

        override fun unbindView(item: ColumnItem) {
            // Only the title is reset here; the drag and action icons are set again on every
            // bindView.
            itemView.title.text = null
        }

    }

}

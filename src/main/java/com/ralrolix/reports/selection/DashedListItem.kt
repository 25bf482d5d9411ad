/*
 * Shows a BasicListItem as a FastAdapter row with its title, an optional drag handle and an
 * optional action icon button. The private dashed flag holds the draggable state. setDashed and
 * withIsDraggable both write it, isDraggable reads it, and bindView draws the drag handle when it
 * is set. The nested click hook attaches clicks to the action button, and the view holder caches
 * the action drawable between binds.
 */
package com.ralrolix.reports.selection

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.ralrolix.reports.R
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.IItem
import com.mikepenz.fastadapter.items.AbstractItem

open class DashedListItem(
    val model: BasicListItem,
    private val iconRes: Int
) : AbstractItem<DashedListItem, DashedListItem.DashedListItemViewHolder>(),
    com.mikepenz.fastadapter_extensions.drag.IDraggable<DashedListItem, IItem<DashedListItem, DashedListItem.DashedListItemViewHolder>>{

    private var dashed = false

    /**
     * FastAdapter uses this as the item id, so items whose models share an idHash count as the
     * same item.
     */
    override fun getIdentifier(): Long = model.idHash
    override fun getLayoutRes(): Int = R.layout.list_item_dashed
    override fun getType(): Int = R.id.repoart_search_item_view
    override fun isDraggable(): Boolean = dashed
    override fun withIsDraggable(draggable: Boolean): DashedListItem = apply { dashed = draggable }
    override fun getViewHolder(v: View): DashedListItemViewHolder {
        return DashedListItemViewHolder(v)
    }
    open fun setDashed(h:Boolean):DashedListItem{
        dashed = h
        return this
    }

    /**
     * Attaches click handling only to the action button of DashedListItem holders; for other
     * holders it returns null, so they are skipped. Subclasses supply what the click does.
     */
    abstract class DashedListItemActionFactory: com.mikepenz.fastadapter.listeners.ClickEventHook<DashedListItem>(){
        override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
            if(viewHolder is DashedListItemViewHolder){
               return viewHolder.itemView.findViewById<ImageButton>(R.id.action_icon)
            }else {
                return null
            }
        }
    }

    class DashedListItemViewHolder(itemView: View): FastAdapter.ViewHolder<DashedListItem>(itemView){

        private var icon:Drawable? = null
        private var iconResId = 0

        override fun bindView(item: DashedListItem, payloads: MutableList<Any>) {
            val titleView = itemView.findViewById<AppCompatTextView>(R.id.title)
            titleView.text = item.model.title

            if(item.isDraggable){
                titleView.setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(itemView.context, R.drawable.ic_drag_grey),
                    null, null, null
                )

            }else {

                // Removes a drag handle that a recycled holder may still show from an earlier
                // bind.
                titleView.setCompoundDrawables(null, null, null, null)
            }
            // An iconRes of 0 means the row has no action button.
            if(item.iconRes != 0){

                // The drawable is loaded on the first bind of this holder and reused on later
                // binds with the same iconRes.
                if(icon ==null || iconResId != item.iconRes)
                {
                    icon = ContextCompat.getDrawable(itemView.context, item.iconRes)
                    iconResId = item.iconRes
                }
                val imageButton = itemView.findViewById<ImageButton>(R.id.action_icon)
                imageButton.setImageDrawable(icon)
                imageButton.visibility = View.VISIBLE
            }else{
                val imageButton = itemView.findViewById<ImageButton>(R.id.action_icon)
                imageButton.isVisible = false
            }
        }

        /**
         * Only the title is cleared; the drawables and button visibility are reset on the next
         * bind.
         */
        override fun unbindView(item: DashedListItem) {
            val titleView = itemView.findViewById<AppCompatTextView>(R.id.title)
            titleView.text = null
        }
    }
}

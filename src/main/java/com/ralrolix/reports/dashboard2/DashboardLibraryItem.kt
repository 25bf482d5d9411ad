/*
 * Draws one dashboard as a list row. Data binding fills the row's fields from the item, and the
 * holder then sets a share icon and builds a strip of visualization icons. bindView adds new
 * ImageViews to report_icons on every call, and unbindView removes them and resets the share and
 * new icons. Each bind therefore relies on an unbind before the holder is reused, or the icons
 * would pile up.
 */
package com.ralrolix.reports.dashboard2

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.DataBindingUtil
import app.filters.model.ShareStatus
import app.reporting.DashboardItemViewModel
import com.ralrolix.reports.R
import com.ralrolix.reports.R.id as ResourceIds
import com.ralrolix.reports.binding.ShareIconsBinding
import com.ralrolix.reports.selection.colorIconFor
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.items.AbstractItem

class DashboardLibraryItem(
    val model: DashboardItemViewModel
) : AbstractItem<DashboardLibraryItem, DashboardLibraryItem.DashboardLibraryItemViewHolder>() {
    override fun getLayoutRes(): Int {
        return R.layout.list_item_dashboard
    }

    /**
     * An id resource serves as the view type, so FastAdapter keeps this row's holders apart from
     * those of other item types.
     */
    override fun getType(): Int {
        return R.id.dashboard_item_holder_id
    }

    override fun getViewHolder(v: View): DashboardLibraryItem.DashboardLibraryItemViewHolder{
        return DashboardLibraryItemViewHolder(v)
    }

    class DashboardLibraryItemViewHolder (private val rootView: View
    ) : FastAdapter.ViewHolder<DashboardLibraryItem>(rootView) {
        /**
         * Typed as nullable, so every use goes through ?. and the binding step is skipped when it
         * is absent.
         */
        private val binding = DataBindingUtil.bind(rootView) as ShareIconsBinding?

        override fun bindView(itemView: DashboardLibraryItem, payloads: MutableList<Any>) {
            binding?.setViewModel(itemView)

            // Only SharedByMe and SharedWithMe set an icon here. Any other status keeps the
            // current image, which after an unbind is the default image set there.
            when (itemView.model.reportingSharesType) {
                ShareStatus.SharedByMe -> {
                    rootView.findViewById<AppCompatImageView>(ResourceIds.share_icon)
                        .setImageResource(R.drawable.ic_shared_by_me)
                }
                ShareStatus.SharedWithMe -> {
                    rootView.findViewById<AppCompatImageView>(ResourceIds.share_icon)
                        .setImageResource(R.drawable.ic_shared_with_me)
                }
                else -> {
                }
            }

            // Clears the share icon for the user's own dashboards unless they are SharedByMe. For
            // example, isMine with SharedWithMe sets the icon above and then removes it here.
            if (itemView.model.isMine && itemView.model.reportingSharesType != ShareStatus.SharedByMe) {
                rootView.findViewById<AppCompatImageView>(ResourceIds.share_icon)
                    .setImageResource(0)
            }

            for (j in 0 until itemView.model.reportVisualizationTypes.size) {
                // The first six types get their icon, the seventh an ellipsis, the rest an empty image
                val id =
                    if (j <= 5)
                        itemView.model.reportVisualizationTypes[j].colorIconFor()
                    else if (j == 6)
                        R.drawable.ic_ellipsis
                    else
                        0

                // Every type gets its own view, including the empty ones. With nine types, the
                // strip holds six icons, one ellipsis and two blank views of icon size.
                val image = ImageView(rootView.context)
                image.setImageResource(id)
                rootView.findViewById<LinearLayout>(ResourceIds.report_icons)
                    .addView(image)
                // Runs after addView because the parent only supplies layoutParams once the view
                // is added. Before that, sizeIcon would have no params to change.
                image.sizeIcon()
            }
        }

        override fun unbindView(itemView: DashboardLibraryItem) {
            binding?.setViewModel(null)

            rootView.findViewById<AppCompatImageView>(ResourceIds.share_icon)?.setImageResource(R.drawable.ic_shared_with_me_ralrolix)
            // Removes the icons bindView added, so a reused holder starts with an empty strip.
            rootView.findViewById<LinearLayout>(ResourceIds.report_icons).removeAllViewsInLayout()
            val textView: AppCompatImageView = rootView.findViewById(ResourceIds.new_icon)
            textView.visibility = View.GONE
        }

        // Sizes the icon so that seven fit across the screen (half the screen on large layouts)
        private fun ImageView.sizeIcon() {
            // Converts 8 dp to pixels, rounding to the nearest pixel. At density 2.0 this gives
            // 16.5, which becomes 16.
            val smallIconSize = (8 * rootView.context.resources.displayMetrics.density + 0.5f).toInt()

            val screenWidth: Int = rootView.context.resources.displayMetrics.widthPixels
            // Subtracts two paddings from the width and splits the rest into seven. A 1080 px
            // screen with 16 px padding gives (1080 - 32) / 7 = 149 px.
            var iconSize = (screenWidth - (smallIconSize * 2)) / 7
            if (rootView.context.resources.getBoolean(R.bool.isLargeLayout)) {
                // On large layouts only half the width counts. For 1080 px that is (540 - 32) / 7
                // = 72.57, truncated to 72.
                iconSize =
                    ((rootView.context.resources.displayMetrics.widthPixels * 0.50 - (smallIconSize * 2)) / 7).toInt()
            }

            val params: ViewGroup.LayoutParams = layoutParams
            params.width = iconSize
            params.height = iconSize
            // The padding lies inside iconSize, so the drawable gets iconSize minus twice the
            // padding on each side.
            setPadding(
                smallIconSize,
                smallIconSize,
                smallIconSize,
                smallIconSize
            )
            layoutParams = params
        }
    }
}

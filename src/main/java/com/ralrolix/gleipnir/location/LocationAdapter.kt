/*
 * Shows a fixed list of LocationItem rows in a RecyclerView, one inflated item_location view each,
 * and reports taps through OnLocationClickListener.
 */
package com.ralrolix.gleipnir.location

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import gleipnir.shared.location.R

class LocationAdapter(
    private val items: List<LocationItem>,
    private val listener: OnLocationClickListener
) : RecyclerView.Adapter<LocationAdapter.LocationViewHolder>() {
    override fun onBindViewHolder(holder: LocationViewHolder, position: Int) {
        val item = items[position]
        holder.itemView.findViewById<TextView>(R.id.company_name).text = item.name
        // An empty lastViewed shows the never_viewed string resource instead of a blank.
        if (item.lastViewed.isEmpty()) {
            holder.itemView.findViewById<TextView>(R.id.last_viewed)
                .setText(R.string.never_viewed)
        } else {
            holder.itemView.findViewById<TextView>(R.id.last_viewed).text = item.lastViewed
        }
        // GONE also frees the marker's space on rows that are not current.
        holder.itemView.findViewById<ImageView>(R.id.current).visibility =
            if (item.isCurrentActive) View.VISIBLE else View.GONE
        // Set on every bind so that a recycled view reports the item now bound to it.
        holder.itemView.setOnClickListener { listener.onLocationSelected(item) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LocationViewHolder {
        return LocationViewHolder(LayoutInflater.from(parent.context).inflate(
            R.layout.item_location,
            parent,
            false
        ))
    }

    /**
     * items is never replaced, so the count stays fixed for the adapter's life.
     */
    override fun getItemCount() = items.size

    interface OnLocationClickListener {
        fun onLocationSelected(item: LocationItem)
    }

    class LocationViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}

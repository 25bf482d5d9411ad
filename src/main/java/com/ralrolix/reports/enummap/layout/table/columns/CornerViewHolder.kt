/*
 * Holder for the table's corner view; it binds no data.
 */
package com.ralrolix.reports.enummap.layout.table.columns

import android.view.View
import com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractViewHolder

class CornerViewHolder(itemView: View) : AbstractViewHolder(itemView)

/*
 * Gives report edit list items a text label, unset until first assigned.
 */
package com.ralrolix.reports.chartmodels

abstract class ReportEditItemModel : com.mikepenz.fastadapter.items.AbstractItem<ReportEditItemModel, androidx.recyclerview.widget.RecyclerView.ViewHolder>() {

    lateinit var label: String
}

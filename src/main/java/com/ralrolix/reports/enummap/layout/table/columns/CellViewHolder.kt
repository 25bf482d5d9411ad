/*
 * Binds one DataCell into a table cell view: alignment, background tint, arrow, icon and operation
 * label visibility, font weight, icon image, text colour and label, in that order. The children
 * check runs after the depth check, so it decides the final arrow visibility and typeface. Both
 * branches of each check set the same views, so a recycled holder does not keep the previous
 * cell's state for them. The one exception is the icon image, which is left unchanged for icon
 * types other than the three handled. After bind, text exposes the cell's tooltip.
 */
package com.ralrolix.reports.enummap.layout.table.columns

import android.content.res.ColorStateList
import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import app.dashboard.model.IconType
import app.dashboard.model.LeadStatus
import app.dashboard.model.Priority
import com.ralrolix.models.report.DataType
import com.ralrolix.reports.R
import com.ralrolix.reports.R.id as ResourceIds
import com.ralrolix.reports.table.model.DataCell
import com.ralrolix.reports.selection.priorityIcon
import com.ralrolix.reports.selection.milestoneIconRes
import com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractViewHolder

class CellViewHolder(itemView: View) : AbstractViewHolder(itemView) {
    /**
     * Holds the tooltip of the last bound cell, or empty when it had none; only bind changes it.
     */
    var text = ""
        private set
    fun bind(cell: DataCell) {
        val cellId = cell.getId()

        // Numeric types are aligned to the end so numbers line up by their last digit; every other
        // type, including the default String, starts at the left.
        when(cell.dataType ){

            DataType.Decimal, DataType.Int32, DataType.Int64 ->{

               val inf = itemView.findViewById<AppCompatTextView>(R.id.cellData)

                inf.gravity =  Gravity.END

            }
            else -> {
                val inf = itemView.findViewById<AppCompatTextView>(R.id.cellData)

                inf.gravity =   Gravity.START
            }
        }

        //If cell depth is even or the cell is a leaf node
        if (cell.depth % 2 == 0 || cell.depth == cell.maxDepth) {
            //if leaf node
            if (cell.depth == cell.maxDepth) {

                // Leaf rows, for example depth 3 with maxDepth 3, reach here whatever their
                // parity; they get the header tint and show the calculation text instead of the
                // arrow and icon.
                itemView.findViewById<LinearLayoutCompat>(R.id.cellContainer).backgroundTintList =
                    ColorStateList.valueOf(itemView.context.getColor(R.color.table_header_blue))

                itemView.findViewById<ImageView>(R.id.actionChildTable).visibility = View.GONE
                itemView.findViewById<ImageView>(R.id.icon).visibility = View.GONE
                itemView.findViewById<TextView>(R.id.operationLabel).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.operationLabel).text = cell.calculation

                // Make the label bold
                itemView.findViewById<AppCompatTextView>(R.id.cellData).setTypeface(null, Typeface.BOLD)

            } else {
                // Even, non-leaf depth, for example depth 2 with maxDepth 4, gets the lighter cell
                // tint and shows the arrow and icon.
                itemView.findViewById<LinearLayoutCompat>(R.id.cellContainer).backgroundTintList =
                    ColorStateList.valueOf(itemView.context.getColor(R.color.table_cell_blue))

                itemView.findViewById<TextView>(R.id.operationLabel).visibility = View.GONE

                itemView.findViewById<ImageView>(R.id.actionChildTable).visibility = View.VISIBLE
                itemView.findViewById<ImageView>(R.id.icon).visibility = View.VISIBLE

                // Make the label regular
                itemView.findViewById<AppCompatTextView>(R.id.cellData).setTypeface(null, Typeface.NORMAL)

            }
        } else {
            //Odd depth: white background
            itemView.findViewById<LinearLayoutCompat>(R.id.cellContainer).backgroundTintList =
                ColorStateList.valueOf(itemView.context.getColor(R.color.white))

            // Odd, non-leaf depth, for example depth 1 with maxDepth 3, keeps arrow and icon
            // visible like the even case.
            itemView.findViewById<TextView>(R.id.operationLabel).visibility = View.GONE
            itemView.findViewById<ImageView>(R.id.actionChildTable).visibility = View.VISIBLE
            itemView.findViewById<ImageView>(R.id.icon).visibility = View.VISIBLE

            // Make the label regular
            itemView.findViewById<AppCompatTextView>(R.id.cellData).setTypeface(null, Typeface.NORMAL)


        }

        //If cell has children
        if (cell.hasChildren) {
            // Only an expanded parent shows the arrow; a collapsed one hides it with INVISIBLE,
            // which keeps its space so labels stay aligned.
            if (cell.isExpanded) {
                itemView.findViewById<ImageView>(R.id.actionChildTable).visibility = View.VISIBLE
            } else {
                val imgv_arrow = itemView.findViewById<ImageView>(R.id.actionChildTable)
                imgv_arrow.visibility = View.INVISIBLE
            }

            //Set Bold Style for cells having children
            itemView.findViewById<AppCompatTextView>(R.id.cellData).setTypeface(null, Typeface.BOLD)
        } else {
            // This also turns a leaf's GONE arrow into INVISIBLE, so leaf cells reserve the
            // arrow's width too.
            val imgv_arrow = itemView.findViewById<ImageView>(R.id.actionChildTable)
            imgv_arrow.visibility = View.INVISIBLE

            itemView.findViewById<AppCompatTextView>(R.id.cellData).setTypeface(null, Typeface.NORMAL)
        }


        // The label is parsed into a status or priority to pick the icon, and resource 0 clears
        // the image for None.
        when(cell.iconType){
            IconType.MilestoneIcon ->{itemView.findViewById<AppCompatImageView>(R.id.icon).setImageResource(
                LeadStatus.parse(cell.label).milestoneIconRes()

            )}

            IconType.JobPriorityIcon -> {
                itemView.findViewById<AppCompatImageView>(R.id.icon).setImageResource(

                    Priority.parse(cell.label).priorityIcon

                )
            }

            IconType.None -> {
                itemView.findViewById<AppCompatImageView>(R.id.icon).setImageResource(  0 )
            }

            else -> { }
        }

        // A null or blank tooltip gives the base text colour; any other tooltip turns the label
        // blue as a cue that there is more to show.
        if (cell.toolTip.isNullOrBlank()){

            text = ""
            itemView.findViewById<TextView>(R.id.cellData).setTextColor(itemView.context.getColor(R.color.table_data_base))
        }else{

            // The isNullOrBlank check lets toolTip be used here as non-null.
            text =    cell.toolTip
            itemView.findViewById<TextView>(R.id.cellData).setTextColor(itemView.context.getColor(R.color.table_data_blue))

        }

        //// Setting the Label
        itemView.findViewById<TextView>(R.id.cellData).text = cell.label

        // The container wraps its content's width and fills the row's height; requestLayout makes
        // the changed params take effect on a reused view.
        itemView.findViewById<LinearLayoutCompat>(R.id.cellContainer).layoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT
        itemView.findViewById<LinearLayoutCompat>(R.id.cellContainer).layoutParams.height = LinearLayout.LayoutParams.MATCH_PARENT
        itemView.findViewById<LinearLayoutCompat>(R.id.cellContainer).requestLayout()

    }

}

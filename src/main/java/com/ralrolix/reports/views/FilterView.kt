/*
 * A labelled filter field built from the filter_view layout, in which the label always shows and a
 * value line appears under it once a value is set. XML attributes set both texts and colors once,
 * at inflation. After that, the label and value properties read and write the same two TextViews,
 * and setting value animates the label between a centred and a top position.
 */
package com.ralrolix.reports.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.github.florent37.kotlin.pleaseanimate.please
import com.ralrolix.reports.R
import com.ralrolix.reports.R.id as ResourceIds
import com.ralrolix.reports.R.styleable as StyleableIds

class FilterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
)
    : ConstraintLayout(context, attrs, defStyleAttr) {
    init {
        val inflater = LayoutInflater.from(context)
        // Attaching the inflated children to this view is what lets the findViewById calls below
        // find filter_label and filter_value.
        inflater.inflate(R.layout.filter_view, this@FilterView, true)

        attrs?.let {
            val attributes = context.obtainStyledAttributes(it, StyleableIds.FilterView, 0, 0)

            // Attributes are read by their position in the FilterView styleable, not by name.
            val label = attributes.getText(1)
            val labelColor = attributes.getColorStateList(0)
            val value = attributes.getText(2)
            val valueColor = attributes.getColorStateList(0)

            this@FilterView.findViewById<TextView>(ResourceIds.filter_label).text = label
            if(labelColor != null) {
                this@FilterView.findViewById<TextView>(ResourceIds.filter_label).setTextColor(labelColor)
            }

            // A blank or missing value leaves the value view untouched, so only the label text is
            // applied.
            if(!(value.isNullOrBlank())) {
                this@FilterView.findViewById<TextView>(ResourceIds.filter_value).text = value
                this@FilterView.findViewById<TextView>(ResourceIds.filter_value).visibility = View.VISIBLE
                if(valueColor != null) {
                    this@FilterView.findViewById<TextView>(ResourceIds.filter_value).setTextColor(valueColor)
                }
            }

            // Releases the typed array, so every read from it must come before this line.
            attributes.recycle()
        }
    }

    var label
        get() = this@FilterView.findViewById<TextView>(ResourceIds.filter_label).text
        set(value) {
            this@FilterView.findViewById<TextView>(ResourceIds.filter_label).text = value
        }

    var value: CharSequence?
        get() = this@FilterView.findViewById<TextView>(ResourceIds.filter_value).text
        set(value) {
            //Animate both views when the new value is empty
            if(value.isNullOrEmpty()) {
                // A null or empty value recentres the label and hides the value line.
                please {
                    animate(this@FilterView.findViewById<TextView>(ResourceIds.filter_label)) toBe { centerVerticalInParent() }
                    animate(this@FilterView.findViewById<TextView>(ResourceIds.filter_value)) toBe { invisible() }
                }.start()
            }

            //Animate both views when no value is shown yet
            if(!value.isNullOrEmpty() && this@FilterView.findViewById<TextView>(ResourceIds.filter_value).text.isNullOrEmpty()) {
                // The old text is checked before the assignment at the end, so only a change from
                // empty to filled animates: "" to "May" lifts the label and shows the value 6f
                // above its normal gap, while "May" to "June" only swaps the text.
                please {
                    animate(this@FilterView.findViewById<TextView>(ResourceIds.filter_label)) toBe { topOfItsParent(2f) }
                    animate(this@FilterView.findViewById<TextView>(ResourceIds.filter_value)) toBe {
                        belowOf(this@FilterView.findViewById<TextView>(ResourceIds.filter_label), -6f)
                        visible()
                    }
                }.start()
            }

            this@FilterView.findViewById<TextView>(ResourceIds.filter_value).text = value
        }
}

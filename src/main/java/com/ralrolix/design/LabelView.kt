/*
 * A compound view that inflates its layout into itself and shows an icon, a label and a value.
 * When built from XML with attributes, it fills them from those attributes. The label, value and
 * error properties hold no state of their own. They read and write the child text views on each
 * access.
 */
package com.ralrolix.design

import com.ralrolix.reports.R.id as ViewIdRes
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

class LabelView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(DesignIdConstantsD.secondId, this, true)
        // Edit-mode previews and instances built in code skip the attributes and keep the layout's
        // own text and icon.
        if (!isInEditMode && attrs != null) {
            val a = context.obtainStyledAttributes(attrs, DesignStyleableAttributes.attributeIds, 0, 0)
            findViewById<TextView>(ViewIdRes.labelView).text = a.getText(DesignStyleableAttributes.oneIndex)
            findViewById<TextView>(ViewIdRes.valueView).text = a.getText(DesignStyleableAttributes.fourIndex)
            // If the icon attribute is absent, a default drawable is used.
            findViewById<ImageView>(ViewIdRes.labelIcon).setImageResource(a.getResourceId(DesignStyleableAttributes.zeroIndex, DesignIdConstantsB.tertiaryId))
            a.recycle()
        }
    }

    var label: CharSequence?
        get() = findViewById<TextView>(ViewIdRes.labelView).text
        set(value) {
            findViewById<TextView>(ViewIdRes.labelView).text = value
        }

    var value: CharSequence?
        get() = findViewById<TextView>(ViewIdRes.valueView).text
        set(value) {
            findViewById<TextView>(ViewIdRes.valueView).text = value
        }

    var error: CharSequence?
        get() = findViewById<TextView>(ViewIdRes.valueView).error
        set(value) {
            // Focus moves to the value view only when an error is shown. Clearing the error with
            // null leaves focus where it is.
            if (value != null) {
                findViewById<TextView>(ViewIdRes.valueView).requestFocus()
            }
            findViewById<TextView>(ViewIdRes.valueView).error = value
        }
}

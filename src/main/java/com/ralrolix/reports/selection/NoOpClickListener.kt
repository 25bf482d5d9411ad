/*
 * Dialog button listener that does nothing; the dialog dismisses itself.
 */
package com.ralrolix.reports.selection

import android.content.DialogInterface

internal object NoOpClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
    }
}

/*
 * Click listener that ignores clicks, so a dialog button only closes the dialog.
 */
package com.ralrolix.design

import android.content.DialogInterface

internal object NoOpClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, which: Int) {
    }
}

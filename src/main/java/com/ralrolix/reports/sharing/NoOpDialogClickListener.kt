/*
 * Shared dialog button listener that does nothing; pressing the button still closes the dialog.
 */
package com.ralrolix.reports.sharing

import android.content.DialogInterface

internal object NoOpDialogClickListener: DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {}
}

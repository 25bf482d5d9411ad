/*
 * Parcelable arguments for a multi-option selection screen. By default there is no select-all row,
 * the titles are empty and the menu is Apply.
 */
package com.ralrolix.reports.selection

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class MultiOptionSelectionArgs(val items: List<BasicListItem>,
                                    val showSelectAll:Boolean = false,
                                    val title:String = "",
                                    val selectAllTitle:String = "",
                                    val menuType: MenuType = MenuType.Apply
):Parcelable {
}

/*
 * Parcelable arguments for a single-choice list: the items, a key handed back to the listener with
 * the choice, and the screen title.
 */
package com.ralrolix.reports.selection

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class SingleSelectionArgs(
    val items: List<BasicListItem>,
    val callbackKey: Int = 0,
    val title: String = ""
) : Parcelable

/*
 * A Parcelable list row that carries an id, a title and flags that control selection and
 * deselection.
 */
package com.ralrolix.reports.selection

import android.os.Parcelable
import kotlinx.android.parcel.IgnoredOnParcel
import kotlinx.android.parcel.Parcelize

@Parcelize
data class BasicListItem(
    val id: String,
    val title: String,
    var isSelected: Boolean = false,
    var warnOnDeselection: Boolean = false,
    var deselectionWarning: Int = 0,
    var canDeselect: Boolean = true
) : Parcelable {

    /**
     * This value is not parceled. It is recomputed from id whenever an instance is built,
     * including after unparceling, so equal ids always give equal values.
     */
    @IgnoredOnParcel
    val idHash = id.hashCode().toLong()
}

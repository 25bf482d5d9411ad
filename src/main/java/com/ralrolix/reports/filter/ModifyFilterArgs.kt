/*
 * Parcelable arguments for editing a filter, defaulting to index -1 and blank strings.
 */
package com.ralrolix.reports.filter

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class ModifyFilterArgs(
    val index: Int = -1,
    val serializedFilter: String = "",
    val title: String = "",
    val embedded: Boolean = false
) : Parcelable

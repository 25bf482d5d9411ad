/*
 * Parcelable arguments for the range editor; the defaults open it for a new range.
 */
package com.ralrolix.reports.calculation

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class ModifyRangeArgs(
    val type: ModifyRangeInputType,
    val index: Int = -1,
    val from: String? = null,
    val to: String? = null
) : Parcelable

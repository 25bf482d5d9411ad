/*
 * Parcelable arguments holding a Boolean flag and a string list, defaulting to false and empty.
 */
package com.ralrolix.reports.library

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class ReportListArgs(
        val forSelection: Boolean = false,
        val filterOut: List<String> = listOf()
) : Parcelable

/*
 * Parcelable argument holding the id of the report the actions screen handles.
 */
package com.ralrolix.reports.actions

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class ReportActionsArgs(val id: String) : Parcelable {}

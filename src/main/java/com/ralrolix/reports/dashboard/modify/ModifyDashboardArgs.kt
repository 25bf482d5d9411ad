/*
 * Parcelable arguments for the dashboard edit screens: an optional dashboard id plus three flags,
 * all off by default.
 */
package com.ralrolix.reports.dashboard.modify

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class ModifyDashboardArgs(
    val id: String? = null,
    val copyingAsMine: Boolean = false,
    val copyAsCompany: Boolean = false,
    val copyToLocation: Boolean = false
) : Parcelable

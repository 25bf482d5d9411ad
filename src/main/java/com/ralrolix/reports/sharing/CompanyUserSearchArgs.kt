/*
 * Carries the already-selected strings of a company user search as Parcelable arguments.
 */
package com.ralrolix.reports.sharing

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class CompanyUserSearchArgs(val selected:List<String>) : Parcelable

/*
 * Parcelable wrapper around a single report id, used as screen arguments.
 */
package com.ralrolix.reports.enummap.layout

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class ReportVisualizationArgs(val id: String) : Parcelable

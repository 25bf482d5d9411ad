/*
 * Parcelable arguments for the save-as screen: the source report id and the copy mode that decides
 * the new report's owner type.
 */
package com.ralrolix.reports.enummap.layout.copy

import android.os.Parcelable

import app.dashboard.model.ReportCopyMode

import kotlinx.android.parcel.Parcelize

@Parcelize
data class CreateNewReportArgs(
    val id : String,
    val modifyType : ReportCopyMode
) : Parcelable

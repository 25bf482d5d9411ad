/*
 * Carries a report id and copy mode between controllers as a Parcelable. The id is written first
 * and then the enum's name, and they are read back in that order; a null string or an unknown name
 * makes reading throw.
 */
package com.ralrolix.reports.edit

import android.os.Parcel
import android.os.Parcelable
import app.dashboard.model.ReportCopyMode

data class ModifyReportArgs(
    val id: String,
    val modifyType: ReportCopyMode
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(modifyType.name)
    }

    override fun describeContents() = 0
    companion object CREATOR : Parcelable.Creator<ModifyReportArgs> {
        override fun createFromParcel(parcel: Parcel) = ModifyReportArgs(
            parcel.readString()!!,
            ReportCopyMode.valueOf(parcel.readString()!!)
        )

        override fun newArray(size: Int) = arrayOfNulls<ModifyReportArgs?>(size)
    }
}

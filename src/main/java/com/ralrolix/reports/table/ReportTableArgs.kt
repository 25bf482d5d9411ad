/*
 * Carries a report title through a Parcel, where writeToParcel writes only the title string and
 * CREATOR reads that one field back in the same order.
 */
package com.ralrolix.reports.table

import android.os.Parcel
import android.os.Parcelable

data class ReportTableArgs(val title: String) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
    }

    override fun describeContents(): Int = 0

    class ReportTableArgsCreator : Parcelable.Creator<ReportTableArgs> {
        /**
         * The !! relies on the parcel holding a non-null string, which writeToParcel gives since
         * title is non-null.
         */
        override fun createFromParcel(parcel: Parcel): ReportTableArgs = ReportTableArgs(title = parcel.readString()!!)

        override fun newArray(size: Int): Array<ReportTableArgs?> = arrayOfNulls(size)
    }

    companion object CREATOR : Parcelable.Creator<ReportTableArgs> by ReportTableArgsCreator()
}

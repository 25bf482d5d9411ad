/*
 * Wraps one report id as a Parcelable, written as a single string and read back in the same order.
 */
package com.ralrolix.reports.chartmodels

import android.os.Parcel
import android.os.Parcelable

data class EditReportArgs(
    val id: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EditReportArgs> {
        override fun createFromParcel(parcel: Parcel): EditReportArgs {
            // The `!!` throws a NullPointerException if the parcel holds a null string instead of
            // an id.
            return EditReportArgs(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<EditReportArgs?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Carries a dashboard id and a cache flag between screens as a Parcelable. The flag is written as
 * an int, 1 for true and 0 for false. createFromParcel must read the fields in the same order
 * writeToParcel writes them.
 */
package com.ralrolix.reports.dashboard3

import android.os.Parcel
import android.os.Parcelable

data class DashboardArgs(val id: String, val startWithCache: Boolean): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeInt(if (startWithCache) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<DashboardArgs> {
        override fun createFromParcel(parcel: Parcel): DashboardArgs {
            return DashboardArgs(parcel.readString()!!, parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<DashboardArgs?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Carries one dashboard id between screens as a Parcelable, writing it and reading it back as a
 * single string in the same order.
 */
package com.ralrolix.reports.dashboard

import android.os.Parcel
import android.os.Parcelable

data class DashboardActionsArgs(val id: String) : Parcelable {
    /**
     * The !! throws if the parcel holds a null string, but writeToParcel always writes the
     * non-null id.
     */
    constructor(parcel: Parcel) : this(parcel.readString()!!)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<DashboardActionsArgs> {
        override fun createFromParcel(parcel: Parcel): DashboardActionsArgs {
            return DashboardActionsArgs(parcel)
        }

        override fun newArray(size: Int): Array<DashboardActionsArgs?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Packs a sharing id and its report kind into a Parcel and rebuilds them from one, so the pair can
 * travel inside Android bundles and intents.
 */
package com.ralrolix.reports.sharing

import android.os.Parcel
import android.os.Parcelable
import app.reporting.ReportKind

data class SharingArgs(val sharingId: String, val sharingType: ReportKind): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sharingId)
        parcel.writeString(sharingType.name)
    }

    companion object CREATOR: Parcelable.Creator<SharingArgs> {
        override fun createFromParcel(source: Parcel): SharingArgs {
            // Reads the fields in the order writeToParcel wrote them, and the kind is restored
            // from its stored enum name.
            return SharingArgs(source.readString()!!, ReportKind.valueOf(source.readString()!!))
        }

        override fun newArray(size: Int): Array<out SharingArgs?> {
            return arrayOfNulls<SharingArgs>(size)
        }
    }
}

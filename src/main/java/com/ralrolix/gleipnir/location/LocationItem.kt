/*
 * Holds one location row and carries it through Intent extras as a Parcelable. writeToParcel and
 * createFromParcel must keep the same order, four strings then two ints, or values land in the
 * wrong fields.
 */
package com.ralrolix.gleipnir.location

import android.os.Parcel
import android.os.Parcelable

data class LocationItem(
    private val parentCompanyId: String,
    val companyId: String,
    val name: String,
    val lastViewed: String,
    val isCurrentActive: Boolean,
    val hasFeatureEnabled: Boolean
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(parentCompanyId)
        parcel.writeString(companyId)
        parcel.writeString(name)
        parcel.writeString(lastViewed)
        // Booleans go out as 1 or 0 and come back true for any nonzero int.
        parcel.writeInt(if (isCurrentActive) 1 else 0)
        parcel.writeInt(if (hasFeatureEnabled) 1 else 0)
    }

    /**
     * No file descriptors are written, so this returns 0.
     */
    override fun describeContents(): Int = 0

    override fun toString(): String {
        return "GleipnirLocationItem(parentCompanyId=$parentCompanyId, companyId=$companyId, name" +
                "=$name, lastViewed=$lastViewed, currentActive=$isCurrentActive, " +
                "hasFeatureEnabled=$hasFeatureEnabled)"
    }

    /**
     * The Parcelable contract looks this creator up under the name CREATOR.
     */
    companion object CREATOR : Parcelable.Creator<LocationItem> {
        override fun createFromParcel(parcel: Parcel): LocationItem {
            return LocationItem(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<LocationItem?> {
            return arrayOfNulls(size)
        }
    }
}

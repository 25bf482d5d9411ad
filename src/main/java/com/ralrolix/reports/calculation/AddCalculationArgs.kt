/*
 * Carries one integer index, which defaults to -1, between screens by writing it to a Parcel so it
 * can travel inside a Bundle. writeToParcel and ArgsCreator must write and read the same single
 * Int in the same order.
 */
package com.ralrolix.reports.calculation

import android.os.Parcel
import android.os.Parcelable

data class AddCalculationArgs(
    val index: Int = -1
): Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(index)
    }

    class ArgsCreator: Parcelable.Creator<AddCalculationArgs> {
        override fun createFromParcel(parcel: Parcel): AddCalculationArgs
            = AddCalculationArgs(index = parcel.readInt())

        override fun newArray(size: Int): Array<AddCalculationArgs?>
            = Array(size) { null }
    }

    companion object {
        @JvmField
        val CREATOR = ArgsCreator()
    }
}

/*
 * Passes one column key between screens as a Parcelable. writeToParcel stores only the key string,
 * and CREATOR rebuilds the args by reading that same string back.
 */
package com.ralrolix.reports.columns

import android.os.Parcel
import android.os.Parcelable

data class ModifyColumnArgs(val key: String) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.key)
    }

    class ModifyColumnArgsCreator : Parcelable.Creator<ModifyColumnArgs> {
        override fun newArray(size: Int): Array<ModifyColumnArgs?> = arrayOfNulls(size)

        /**
         * This expects the string written by writeToParcel; if the parcel yields null, the
         * non-null assertion throws.
         */
        override fun createFromParcel(source: Parcel): ModifyColumnArgs? =
            ModifyColumnArgs(source.readString()!!)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ModifyColumnArgs> = ModifyColumnArgsCreator()
    }
}

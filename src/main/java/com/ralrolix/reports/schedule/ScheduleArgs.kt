/*
 * Carries an optional schedule id through a Bundle by writing it as one parcel string and reading
 * it back through CREATOR.
 */
package com.ralrolix.reports.schedule

import android.os.Parcel
import android.os.Parcelable

data class ScheduleArgs(val id: String?) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
    }

    class ScheduleArgsCreator : Parcelable.Creator<ScheduleArgs> {
        override fun createFromParcel(source: Parcel): ScheduleArgs {
            return ScheduleArgs(source.readString())
        }

        override fun newArray(size: Int): Array<ScheduleArgs?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ScheduleArgs> = ScheduleArgsCreator()
    }
}

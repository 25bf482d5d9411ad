/*
 * Carries the screen's starting reports as a Parcelable, so they can travel in the controller's
 * bundle. It writes a count and then each report, and reads them back in that same order.
 */
package com.ralrolix.reports.items

import android.os.Parcel
import android.os.Parcelable
import app.dashboard.model.ReportFile
import java.util.ArrayList

internal data class ManageScheduledReportsArgs(
    val reports: List<ReportFile>
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(reports.size)
        reports.forEach { dest.writeParcelable(it, flags) }
    }

    companion object CREATOR : Parcelable.Creator<ManageScheduledReportsArgs> {

        override fun createFromParcel(source: Parcel): ManageScheduledReportsArgs {
            val size = source.readInt()
            val reports = ArrayList<ReportFile>(size)
            repeat(size) {
                // A report read back as null fails the non-null assertion and throws.
                reports.add(source.readParcelable(ManageScheduledReportsArgs::class.java.classLoader)!!)
            }
            return ManageScheduledReportsArgs(reports)
        }

        override fun newArray(size: Int): Array<ManageScheduledReportsArgs?> {
            return arrayOfNulls(size)
        }

    }

}

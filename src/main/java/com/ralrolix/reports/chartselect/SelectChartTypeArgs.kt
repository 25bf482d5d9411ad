/*
 * Carries the current visualization type and the grouping flag into SelectChartController through
 * its arguments Bundle as a Parcelable.
 */
package com.ralrolix.reports.chartselect

import android.os.Parcel
import android.os.Parcelable
import com.ralrolix.models.report.report.ReportVisualizationType

data class SelectChartTypeArgs(val type: ReportVisualizationType, val isGrouped: Boolean) : Parcelable {

	override fun describeContents() = 0

	override fun writeToParcel(dest: Parcel, flags: Int) {
		// The enum is written by name and the flag as 1 or 0, and createFromParcel reads them back
		// in this same order.
		dest.writeString(type.name)
		dest.writeInt(if (isGrouped) 1 else 0)
	}

	class ArgsCreator : Parcelable.Creator<SelectChartTypeArgs> {
		override fun createFromParcel(source: Parcel) = SelectChartTypeArgs(
			ReportVisualizationType.valueOf(source.readString()!!),
			source.readInt() != 0
		)

		override fun newArray(size: Int) = arrayOfNulls<SelectChartTypeArgs>(size)
	}

	companion object {
		@Suppress("unused")
		@JvmField
		val CREATOR: Parcelable.Creator<SelectChartTypeArgs> = ArgsCreator()
	}
}

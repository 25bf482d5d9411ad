/*
 * Describes a report file to produce: the report, its visualization, file type, content type and
 * an optional detail. It is Parcelable so it can pass between Android components. Enums are
 * written by name and read back with valueOf. The read order in the Parcel constructor must match
 * writeToParcel exactly.
 */
package app.dashboard.model

import android.os.Parcel
import android.os.Parcelable
import com.ralrolix.models.report.report.ReportVisualizationType
import com.ralrolix.models.schedules.FileContentType
import com.ralrolix.models.schedules.ReportingFileType

data class ReportFile(
    val reportId: String,
    val reportTitle: String,
    val visualizationType: ReportVisualizationType,
    val fileType: ReportingFileType = ReportingFileType.Excel,
    val contentType: FileContentType = FileContentType.Summary,
    val detail: String? = null

) : Parcelable {
    /**
     * Reads six strings in writeToParcel's order. The first five must be non-null, and each enum
     * name must match a constant or valueOf throws.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        ReportVisualizationType.valueOf(parcel.readString()!!),
        ReportingFileType.valueOf(parcel.readString()!!),
        FileContentType.valueOf(parcel.readString()!!),
        parcel.readString()
    ) {
    }

    override fun toString(): String {
        val sb = StringBuilder()
        sb.append(fileType.name)
        // An Excel file shows only its type, as "Excel". Other types append the content type and,
        // when present, the detail.
        if (fileType == ReportingFileType.Excel) {
            return sb.toString()
        }
        sb.append(", $contentType")
        if (detail != null) {
            sb.append(", $detail")
        }
        return sb.toString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(reportId)
        parcel.writeString(reportTitle)
        parcel.writeString(visualizationType.name)
        parcel.writeString(fileType.name)
        parcel.writeString(contentType.name)
        parcel.writeString(detail)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ReportFile> {
        override fun createFromParcel(parcel: Parcel): ReportFile {
            return ReportFile(parcel)
        }

        override fun newArray(size: Int): Array<ReportFile?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Carries one report's file settings to the file type editor as a Parcelable. Enums are written by
 * name, and the optional content type is marked by a presence flag.
 */
package com.ralrolix.reports.items

import android.os.Parcel
import android.os.Parcelable
import com.ralrolix.models.schedules.FileContentType
import com.ralrolix.models.schedules.ReportingFileType

data class ModifyFileTypeArgs(
    val reportId: String,
    val fileType: ReportingFileType,
    val contentType: FileContentType?,
    val paperSize: String?
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(reportId)
        dest.writeString(fileType.name)
        // The 1 or 0 flag tells the reader whether a name follows. With a null contentType the
        // stream is reportId, the fileType name, 0, then paperSize.
        if (contentType != null) {
            dest.writeInt(1)
            dest.writeString(contentType.name)
        } else {
            dest.writeInt(0)
        }
        dest.writeString(paperSize)
    }

    companion object CREATOR : Parcelable.Creator<ModifyFileTypeArgs> {

        override fun createFromParcel(source: Parcel): ModifyFileTypeArgs {
            return ModifyFileTypeArgs(
                reportId = source.readString()!!,
                fileType = ReportingFileType.valueOf(source.readString()!!),
                contentType = if (source.readInt() != 0) {
                    FileContentType.valueOf(source.readString()!!)
                } else {
                    null
                },
                paperSize = source.readString()
            )
        }

        override fun newArray(size: Int): Array<ModifyFileTypeArgs?> {
            return arrayOfNulls(size)
        }

    }

}

/*
 * Output file format with integer codes, serialized through ReportingFileTypeAdapter rather than a
 * generated adapter.
 */
package com.ralrolix.models.schedules

import com.squareup.moshi.JsonClass

@JsonClass (generateAdapter = false)
enum class ReportingFileType(val value: Int) {
    Excel(1),
    CSV(2),
    PDF(3)
}

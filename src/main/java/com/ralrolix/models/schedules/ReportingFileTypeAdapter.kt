/*
 * Converts ReportingFileType to its integer and back; for example, 3 reads as PDF and 4 throws
 * NoSuchElementException.
 */
package com.ralrolix.models.schedules

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class ReportingFileTypeAdapter {
    @ToJson
    fun toJson(src: ReportingFileType) = src.value

    @FromJson
    fun fromJson(value: Int) = ReportingFileType.values().first() { it.value == value }
}

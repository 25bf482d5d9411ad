/*
 * Maps visualization types to and from integer codes for Moshi; an unknown code makes first throw
 * NoSuchElementException.
 */
package com.ralrolix.models.report.report

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class ReportVisualizationTypeAdapter {
    @FromJson
    fun fromJson(type: Int): ReportVisualizationType = ReportVisualizationType.values().first { type == it.value }

    @ToJson
    fun toJson(type: ReportVisualizationType): Int = type.value
}

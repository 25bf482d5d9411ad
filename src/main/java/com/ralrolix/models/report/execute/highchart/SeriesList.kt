/*
 * Holds area and default series lists. Either may be null, and each defaults to an empty list when
 * omitted.
 */
package com.ralrolix.models.report.execute.highchart

import com.ralrolix.models.report.execute.SeriesArea
import com.ralrolix.models.report.execute.SeriesY
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SeriesList(
    val areaSeries: List<SeriesArea>? = listOf(),
    val defaultSeries: List<SeriesY>? = listOf()
)

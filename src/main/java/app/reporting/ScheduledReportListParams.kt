/*
 * Pairs a location id with an optional list of schedule ids to exclude.
 */
package app.reporting

import app.functional.Option

data class ScheduledReportListParams (
        val locationId: String,
        val filterOut: Option<List<String>>
)

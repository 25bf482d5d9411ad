/*
 * Pairs a location id with an optional list of entries to filter out.
 */
package app.reporting

import app.functional.Option

data class ReportListParams(val locationId: String, val filterOut: Option<List<String>>)

/*
 * Pairs a report id and a version id as one value.
 */
package app.reporting

data class DeleteReportParams (
        val reportId: String,
        val versionId: String
)

/*
 * Describes a report column whose equality and hash depend only on Field, so a set of columns
 * holds at most one entry per Field value. ColumnJsonAdapter never reads or writes the three
 * @Transient properties.
 */
package com.ralrolix.models.report.report

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Column(
        var FriendlyName: String?,
        val Field: String? = null,
        val Expression: String? = null,
        var Format: DisplayFormat? = null,
        val Grouping: Grouping? = null,
        val Sort: Sort? = null,
        val Summary: ReportSummaryCalculationType? = null,

        @Transient
        var hasGrouping: Boolean = false,
        @Transient
        var inVisualization: Boolean = false,
        @Transient
        var sortOrder: Int = 0
) {
    // Columns are identified by their Field only
    override fun equals(other: Any?): Boolean {
        return other is Column && other.Field == this.Field
    }

    /**
     * Two columns with a null Field compare equal and share hash 0.
     */
    override fun hashCode(): Int = Field.hashCode()
}

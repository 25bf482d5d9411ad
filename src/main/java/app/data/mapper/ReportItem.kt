/*
 * Describes one report as a list entry. Its FilterItem overrides forward to stored fields, so
 * filtering code sees the title as the name and the owner label as the description.
 */
package app.data.mapper

import app.filters.model.FilterItem
import app.filters.model.ShareStatus
import com.ralrolix.models.ObjectType
import com.ralrolix.models.report.report.ReportVisualizationType

data class ReportItem(
    val id: String,
    val title: String,
    val type: ObjectType,
    override val isMine: Boolean,
    val isNew: Boolean,
    val reportingSharesType: ShareStatus,
    val hidden: Boolean,
    val isFavorite: Boolean,
    val owner: String,
    val visualization: ReportVisualizationType
) : FilterItem {

    override val objectType: ObjectType
        get() = type

    override val shareStatus: ShareStatus
        get() = reportingSharesType

    override val name: String
        get() = title

    override val isHidden: Boolean
        get() = hidden

    /**
     * Returns the owner label, which ReportsFetcher fills with "My Report", the owner's display
     * name or the report type.
     */
    override val description: String
        get() = owner
}

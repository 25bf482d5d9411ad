/*
 * Holds one dashboard library entry for display and presents it as a FilterItem, so filtering code
 * reads its type, share status, hidden flag, name and description from these fields.
 */
package app.reporting

import app.filters.model.FilterItem
import app.filters.model.ShareStatus
import com.ralrolix.models.ObjectType
import com.ralrolix.models.report.report.ReportVisualizationType

data class DashboardItemViewModel(
        val id: String,
        val title: String,
        val type: ObjectType,
        override val isMine: Boolean,
        val reportingSharesType: ShareStatus,
        val hidden: Boolean,
        val isFavorite: Boolean,
        val isNew: Boolean,
        val reportVisualizationTypes: List<ReportVisualizationType>,
        val owner: String

) : FilterItem {
    override val objectType get() = type

    override val shareStatus get() = reportingSharesType

    override val isHidden get() = hidden

    override val name get() = title

    /**
     * FilterItem's description is the owner, not text describing the item.
     */
    override val description get() = owner
}

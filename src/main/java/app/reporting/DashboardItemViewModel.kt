package app.reporting

import app.filters.model.FilterItem
import app.filters.model.ShareStatus
import com.ralrolix.models.ObjectType
import com.ralrolix.models.report.report.ReportVisualizationType

data class DashboardItemViewModel(
        val id: String,
        val title: String,
        val type: ObjectType,
        val isMine: Boolean,
        val reportingSharesType: ShareStatus,
        val hidden: Boolean,
        val isFavorite: Boolean,
        val isNew: Boolean,
        val reportVisualizationTypes: List<ReportVisualizationType>,
        val owner: String

) : FilterItem {
    /**
     * FilterItem accessors map onto this model's fields. The description that filters see is the
     * owner's name.
     */
    override fun getObjectType() = type

    override fun getIsMine(): Boolean = isMine

    override fun getShareStatus() = reportingSharesType

    override fun getIsHidden() = hidden

    override fun getName() = title

    override fun getDescription() = owner
}

/*
 * Describes a dashboard, its reports and date ranges; every field has a default, so
 * MainDashboardViewModel() gives an empty instance with ObjectType.None and ShareStatus.Default.
 */
package app.reporting

import app.filters.model.ShareStatus
import com.ralrolix.models.ObjectType

data class MainDashboardViewModel(
        val id: String = "",
        val title:String = "",
        val favorite: Boolean = false,
        val owner:String = "",
        val type: ObjectType = ObjectType.None,
        val isMine:Boolean = false,
        val reports:List<MainDashboardReportViewModel> = emptyList(),
        val dateRanges:List<String> = listOf(),
        val shareType: ShareStatus = ShareStatus.Default
)

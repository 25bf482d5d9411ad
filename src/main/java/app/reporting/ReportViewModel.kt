/*
 * Immutable data class describing one report for display: its identity, version, ownership,
 * sharing and flag fields alongside its ReportDefinition.
 */
package app.reporting

import app.filters.model.ShareStatus
import com.ralrolix.models.ObjectType
import com.ralrolix.models.report.report.ReportDefinition

/**
 * No field has a default, so every value must be supplied.
 */
data class ReportViewModel(
    val id: String,
    val versionId: String,
    val title: String,
    val description : String,
    val definition: ReportDefinition,
    val type : ObjectType,
    val isMine: Boolean,
    val isNew: Boolean,
    val favorited : Boolean,
    val hidden : Boolean,
    val shareType: ShareStatus,
    val isAdvanced: Boolean,
    val featureKey: String
)

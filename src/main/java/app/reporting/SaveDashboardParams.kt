/*
 * Dashboard save inputs: nullable id, report IDs and a reassignable type.
 */
package app.reporting

import com.ralrolix.models.ObjectType

data class SaveDashboardParams constructor(
    val id: String?,
    val title: String,
    val description: String?,
    val reports: List<String>,
    var type: ObjectType
)

/*
 * Declares the fields DashboardFilterMapper reads when it matches and filters an item.
 */
package app.filters.model

import com.ralrolix.models.ObjectType

interface FilterItem {

    val isMine: Boolean

    val isHidden: Boolean

    val shareStatus: ShareStatus

    val objectType: ObjectType

    val description: String

    val name: String
}

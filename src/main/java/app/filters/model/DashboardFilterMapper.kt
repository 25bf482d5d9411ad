/*
 * Narrows a FilterModel's items by its search text and then by its dashboard filter type, as an
 * RxJava Function that can serve as a map step.
 */
package app.filters.model

import com.ralrolix.models.ObjectType
import io.reactivex.functions.Function

class DashboardFilterMapper<T : FilterItem> : Function<FilterModel, List<T>> {

    @Suppress("UNCHECKED_CAST")
    override fun apply(model: FilterModel): List<T> {
        // An empty title keeps every item; otherwise an item stays if its name or description
        // contains the title, ignoring case, so "sal" matches "Sales".
        val titleFiltered = if (model.title.isEmpty()) model.items else
            model.items.filter {
                it.name.contains(model.title, true) ||
                it.description.contains(model.title, true)
            }

        // Every type except Hidden drops hidden items before its own rule runs.
        val hiddenFiltered = if (model.type != DashboardFilterType.Hidden) {
            titleFiltered.filterNot { it.isHidden }
        } else {
            titleFiltered
        }
        return when (model.type) {
            DashboardFilterType.All -> hiddenFiltered
            DashboardFilterType.MyShares -> hiddenFiltered
                .filter { it.shareStatus == ShareStatus.SharedByMe }
            DashboardFilterType.SharedWithMe -> hiddenFiltered
                .filter { it.shareStatus == ShareStatus.SharedWithMe}
            // Hidden starts from the title matches alone and keeps only the hidden ones, the
            // reverse of the step above.
            DashboardFilterType.Hidden -> titleFiltered.filter { it.isHidden }
            DashboardFilterType.Mine -> hiddenFiltered
                .filter { it.isMine }
            DashboardFilterType.Company -> hiddenFiltered
                .filter { it.objectType == ObjectType.Company }
            DashboardFilterType.Ralrolix -> hiddenFiltered
                .filter { it.objectType == ObjectType.RalroLix }
        } as List<T>
    }

}

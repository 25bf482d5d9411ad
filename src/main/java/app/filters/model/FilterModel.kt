/*
 * Bundles the search text, the chosen filter type and the items that DashboardFilterMapper
 * filters.
 */
package app.filters.model

data class FilterModel(val title: String, val type: DashboardFilterType,
                       val items: List<FilterItem>)

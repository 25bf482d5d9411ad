/*
 * Holds axis labels and label-value string pairs for a top-list view.
 */
package app.dashboard.model

data class TopListViewModel(
    val xAxisLabel: String,
    val yAxisLabel: String,
    val records: List<Pair<String, String>>,
)

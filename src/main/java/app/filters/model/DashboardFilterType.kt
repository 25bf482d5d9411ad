/*
 * Lists the dashboard filter types with their display labels and pairs each one with a menu title
 * for either dashboards or reports.
 */
package app.filters.model

enum class DashboardFilterType(val label: String) {
    All("All"), Mine("My"), Company("Company"), MyShares("My Shares"),
    SharedWithMe("Shared with Me"), Hidden("Hidden"), Ralrolix("Ralrolix");

    companion object DashboardFilterTypeFactory {

        private fun String.buildFilters() = values().map {
            val title = when (it) {
                // Only Mine, Company and Ralrolix get the noun appended, so Mine with "Reports"
                // becomes "My Reports".
                Mine, Company, Ralrolix -> it.label + " " +  this
                else -> it.label
            }
            it to title
        }

        fun getDashboardFilters() =  "Dashboards".buildFilters()

        fun getReportFilters() = "Reports".buildFilters()
    }
}

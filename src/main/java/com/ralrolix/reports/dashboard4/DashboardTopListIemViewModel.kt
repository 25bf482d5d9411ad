/*
 * Holds one ranked top-list row as ready-to-show strings.
 */
package com.ralrolix.reports.dashboard4

data class DashboardTopListIemViewModel(
        val index: String,
        val productType: String,
        val productTotal: String
) {

}

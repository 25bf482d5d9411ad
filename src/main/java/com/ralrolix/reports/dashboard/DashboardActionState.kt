/*
 * Names the three kinds of dashboard action the screen reacts to.
 */
package com.ralrolix.reports.dashboard

enum class DashboardActionState {
    Loading, Favorite, Delete
}

/*
 * Lets callers switch navigation between back navigation and drawer navigation.
 */
package com.ralrolix.reports

interface NavChanger {
    fun showBackNavigation()
    fun showDrawerNavigation()
}

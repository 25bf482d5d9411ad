/*
 * Holds the location name and email shown in the drawer's profile header.
 */
package com.ralrolix.reports

data class DrawerUser(
        val locationName: String,
        val email: String
)

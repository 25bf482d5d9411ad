/*
 * Models the three outcomes of loading locations; only Success carries data, which is the items
 * and a bypass flag.
 */
package com.ralrolix.reports.location

import com.ralrolix.gleipnir.location.LocationItem

sealed class LocationState {
    object Failure : LocationState()
    object Loading : LocationState()

    data class Success(
        val locationItems: List<LocationItem>,
        val bypass: Boolean = false
    ) : LocationState()
}

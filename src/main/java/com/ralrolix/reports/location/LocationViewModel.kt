/*
 * Loads the locations once at creation and again on each reload, and publishes the result as a
 * LocationState through LiveData that starts as Loading. The loader reports either an error, which
 * is logged and becomes Failure, or a list of items. A list holding one enabled location is saved
 * straight into the id and name preferences, and any other list becomes Success.
 */
package com.ralrolix.reports.location

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ralrolix.gleipnir.location.FeatureLocationLoader
import com.ralrolix.gleipnir.location.LocationItem
import com.f2prateek.rx.preferences2.Preference
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named
import timber.log.Timber

class LocationViewModel : ViewModel(), KoinComponent {
    private val locationId by inject<Preference<String>>(named("LocationId"))
    private val locationName by inject<Preference<String>>(named("LocationName"))

    private val stateLiveData = MutableLiveData<LocationState>().apply {
        value = LocationState.Loading
    }

    val state: LiveData<LocationState>
        get() = stateLiveData

    init {
        loadLocations()
    }

    private fun loadLocations() {
        FeatureLocationLoader(arrayOf("ReportsV2_ReportsPlus", "ReportsPlus_Trial")).loadLocations(
            locationId.get(),
            {
                Timber.d(it)
                stateLiveData.value = LocationState.Failure
            },
            { items: List<LocationItem> ->
                // A single enabled location is selected automatically unless it is already the current one
                if (items.size == 1 && items[0].hasFeatureEnabled) {
                    items[0].run {
                        if (hasFeatureEnabled && locationId.get() != companyId) {
                            saveLocation(companyId, name)
                        } else {
                            stateLiveData.value = LocationState.Success(items)
                        }
                    }
                } else {
                    // Here bypass is true only for one location without the feature: for example,
                    // one disabled item gives true, while 0 or 2 or more items give false.
                    stateLiveData.value = LocationState.Success(items, bypass = items.size == 1)
                }
            }
        )
    }

    fun reload() = loadLocations()

    fun saveLocation(id: String, name: String) {
        locationId.set(id)
        locationName.set(name)
    }
}

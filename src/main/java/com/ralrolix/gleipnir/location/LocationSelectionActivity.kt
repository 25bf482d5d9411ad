/*
 * Lets the user pick a location for a feature named by the intent extras feature_flags,
 * feature_name and current_location_id. onCreate posts the flags to LocationApi, decodes the reply
 * and hands the locations to populateList. That method enables a location only if every one of its
 * features is requested and switched on. When no location qualifies, the activity finishes at once
 * with feature_enabled false. Otherwise it lists the locations, and a tap on an enabled row
 * returns that row as selected_location with feature_enabled true. Load failures are logged and
 * shown as a toast while the activity stays open.
 */
package com.ralrolix.gleipnir.location

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import c.a.location.LocationClient
import gleipnir.shared.location.R
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.IOException
import timber.log.Timber

class LocationSelectionActivity : AppCompatActivity(), LocationAdapter.OnLocationClickListener {

    /**
     * Read once in onCreate and used only in the not-enabled toast, where a missing extra prints
     * as null.
     */
    private var featureName: String? = null
    /**
     * Null when the extra is absent, and populateList then treats every location as enabled.
     */
    private var featureFlags: Array<String>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_location_selection)
        featureFlags = intent.getStringArrayExtra("feature_flags")
        featureName = intent.getStringExtra("feature_name")
        val requestBody = RequestBody.create(
            MediaType.parse("application/json"),
            Moshi.Builder().build().adapter(Array<String>::class.java).toJson(featureFlags)
        )
        val locationApi = LocationClient.locationService.create(LocationApi::class.java)
        locationApi.fetchFeatureStatuses(requestBody).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>?, response: Response<ResponseBody>?) {
                if (response != null && response.isSuccessful) {
                    // A null body and a null source both fall through to the parse-failure log
                    // below.
                    val source = response.body()?.source()
                    if (source != null) {
                        try {
                            // IOExceptions, such as read failures or malformed JSON from the
                            // body, and JsonDataExceptions for missing or mistyped fields are caught.
                            val locationResponse = Moshi.Builder().build()
                                .adapter(GleipnirLocationResponse::class.java).fromJson(source)
                            // The rows are built from already decoded objects, so the finally can
                            // close the body after populateList returns.
                            populateList(locationResponse?.Data)
                            return
                        } catch (e: IOException) {
                            Timber.e(e)
                            showLoadFailedToast()
                            return
                        } catch (e: JsonDataException) {
                            Timber.e(e)
                            showLoadFailedToast()
                            return
                        } finally {
                            // Runs on success and after each caught failure; any other exception
                            // type still propagates once the body is closed.
                            response.body()?.close()
                        }
                    }
                    // Reached only when the body or its source is null.
                    Timber.e("Failed to parse locations")
                    showLoadFailedToast()
                } else {
                    // Covers both a null response and a non-2xx status.
                    Timber.e("Locations null")
                    showLoadFailedToast()
                }
            }

            // Transport failures end the same way as bad responses: logged, then a toast.
            override fun onFailure(call: Call<ResponseBody>?, t: Throwable?) {
                Timber.e(t)
                showLoadFailedToast()
            }
        })
    }

    override fun onLocationSelected(item: LocationItem) {
        // Rows without the feature stay tappable but only show a toast, so the user can pick
        // another location.
        if (item.hasFeatureEnabled) {
            setResult(
                RESULT_OK, Intent()
                    .putExtra("selected_location", item)
                    .putExtra("feature_enabled", true)
            )
            finish()
        } else {
            Toast.makeText(this, "$featureName is not enabled for that location", Toast.LENGTH_SHORT)
                .show()
        }
    }

    private fun showLoadFailedToast() {
        Toast.makeText(this, "Failed to load locations", Toast.LENGTH_LONG).show()
    }

    private fun populateList(locations: List<GleipnirLocation>?) {
        var anyLocationsEnabled = false
        // With no such extra, currentLocationId is null or empty, and a row is marked current only
        // when its CompanyID equals it.
        val currentLocationId = intent?.extras?.getString("current_location_id", "")
        val items = locations?.map {
            // Enabled only when every requested feature is switched on for the location
            val hasFeatureEnabled = if (!featureFlags.isNullOrEmpty()) {
                // With flags [A] and features A enabled, B enabled, the list is [true, false] and
                // the result is false, because B is not among the flags. A location with no
                // features gives true, since all on an empty list is true. This is stricter than
                // the any check in FeatureLocationLoader.
                it.Features.map { feature ->
                    (featureFlags?.contains(feature.FeatureKey) ?: false) && feature.IsEnabled
                }.all { enabled -> enabled }
            } else {
                true
            }
            // Once one location is enabled, the flag stays true for the rest of the loop.
            if (!anyLocationsEnabled) {
                anyLocationsEnabled = hasFeatureEnabled
            }
            LocationItem(
                it.ParentCompanyAccountID,
                it.CompanyID,
                it.Name,
                it.PrettyLoginDate,
                it.CompanyID == currentLocationId,
                hasFeatureEnabled
            )
        }
        // A null or empty location list also leaves anyLocationsEnabled false. In that case the
        // activity finishes with feature_enabled false, just as it does when no location is
        // enabled.
        val intent = if (!anyLocationsEnabled) Intent().putExtra(
            "feature_enabled", false
        ) else null
        if (intent != null) {
            setResult(RESULT_OK, intent)
            finish()
        } else {
            items?.let {
                findViewById<RecyclerView>(R.id.recycler).apply {
                    layoutManager = LinearLayoutManager(this@LocationSelectionActivity)
                    adapter = LocationAdapter(items, this@LocationSelectionActivity)
                    // The divider drawable replaces the default only when ContextCompat resolves
                    // it; otherwise the default divider remains.
                    addItemDecoration(DividerItemDecoration(
                        this@LocationSelectionActivity,
                        DividerItemDecoration.VERTICAL).apply {
                        ContextCompat.getDrawable(this@LocationSelectionActivity, R.drawable.divider)
                            ?.let { setDrawable(it) }
                    })
                }
            }
        }
    }
}

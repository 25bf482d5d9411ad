/*
 * Fetches per-location feature statuses and turns the reply into LocationItem rows. loadLocations
 * serializes the constructor's flag array as a JSON string array and posts it through LocationApi.
 * It then decodes the body as GleipnirLocationResponse and passes its Data list to buildItems.
 * Every path through the enqueued callback ends by calling either success or failed.
 */
package com.ralrolix.gleipnir.location

import c.a.location.LocationClient
import com.squareup.moshi.Moshi
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.IOException

class FeatureLocationLoader(private val featureFlags: Array<String>) {

    /**
     * A null list yields an empty list, and a row is marked current when its CompanyID equals
     * currentCompanyId.
     */
    private fun buildItems(
        locations: List<GleipnirLocation>?,
        currentCompanyId: String?
    ): List<LocationItem> {
        return locations?.map {
            // Enabled when any requested feature is switched on for the location
            val hasFeatureEnabled = if (!featureFlags.isNullOrEmpty()) {
                // With flags [A] and features A disabled, C enabled, the mapped list is [false,
                // false] and the result is false. A location with no features is also false, since
                // any on an empty list is false.
                it.Features.map { feature ->
                    featureFlags.contains(feature.FeatureKey) && feature.IsEnabled
                }.any { enabled -> enabled }
            } else {
                // An empty flag array marks every location enabled.
                true
            }
            LocationItem(
                it.ParentCompanyAccountID,
                it.CompanyID,
                it.Name,
                it.PrettyLoginDate,
                it.CompanyID == currentCompanyId,
                hasFeatureEnabled
            )
        } ?: listOf()
    }

    fun loadLocations(
        currentLocationId: String?,
        failed: (Throwable) -> Unit,
        success: (items: List<LocationItem>) -> Unit
    ) {
        // The flags are sent as a JSON array of strings, for example ["A","B"].
        val requestBody = RequestBody.create(
            MediaType.parse("application/json"),
            Moshi.Builder().build().adapter(Array<String>::class.java).toJson(featureFlags)
        )
        val locationApi = LocationClient.locationService.create(LocationApi::class.java)
        val call = locationApi.fetchFeatureStatuses(requestBody)
        call.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(
                call: Call<ResponseBody>?,
                response: Response<ResponseBody>?
            ) {
                // A null response or a non-2xx status is reported with a generic Throwable.
                if (response != null && response.isSuccessful) {
                    val body = response.body()
                    if (body != null) {
                        val source = body.source()
                        if (source != null) {
                            val moshi = Moshi.Builder().build()
                            val adapter = moshi.adapter(GleipnirLocationResponse::class.java)
                            // A parse error goes to failed and returns at once, and the finally
                            // closes the body on both the error path and the success path.
                            val featureResponse = try {
                                adapter.fromJson(source)
                            } catch (e: Exception) {
                                failed(e)
                                return
                            } finally {
                                body.close()
                            }
                            // A null decode result or null Data gives success an empty list.
                            success(buildItems(featureResponse?.Data, currentLocationId))
                            return
                        }
                        // Reached only when source() is null, and the body is still closed before
                        // reporting failure.
                        body.close()
                    }
                    // Covers a null body as well as a null source.
                    failed(IOException())
                } else {
                    failed(Throwable("Failed to refresh token"))
                }
            }

            override fun onFailure(call: Call<ResponseBody>?, t: Throwable) {
                failed(t)
            }
        })
    }
}

/*
 * Declares one Retrofit POST that sends a raw request body and returns the undecoded response body
 * for callers to parse.
 */
package com.ralrolix.gleipnir.location

import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface LocationApi {
    @POST("api/v3/companies/view-featurestatuses")
    fun fetchFeatureStatuses(@Body body: RequestBody?): Call<ResponseBody>
}

/*
 * Wraps a list of filter options and a status code as a BaseResponse. The capitalized property
 * names are the JSON keys its generated Moshi adapter uses.
 */
package com.ralrolix.models.report

import com.squareup.moshi.JsonClass

import com.ralrolix.odin.models.BaseResponse

@JsonClass(generateAdapter = true)
data class FilterOptionsResponse(
        @Suppress("PropertyName")
        override val Data: List<FilterOptionsRaw>,
        @Suppress("PropertyName")
        override val StatusCode: Int
) : BaseResponse<List<FilterOptionsRaw>>() {
}

package com.ralrolix.models.report

import c.i.b.i_2

import com.ralrolix.odin.models.BaseResponse

/**
 * Capitalised property names break Kotlin naming style, hence the suppressions; the overrides
 * expose both properties through BaseResponse.
 */
@i_2(generateAdapter = true)
data class FilterOptionsResponse(
        @Suppress("PropertyName")
        private val Data: List<FilterOptionsRaw>,
        @Suppress("PropertyName")
        private val StatusCode: Int
) : BaseResponse<List<FilterOptionsRaw>>() {
    override fun getStatusCode(): Int {
        return StatusCode
    }

    override fun getData(): List<FilterOptionsRaw> {
        return Data
    }
}

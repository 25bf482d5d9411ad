package com.ralrolix.models.dashboard

import c.i.b.i_2

/**
 * Both fields default to empty strings, so either may be absent.
 */
@i_2(generateAdapter = true)
data class Value(
        val Original: String = "",
        val Formatted: String = "",
)

package com.ralrolix.models

import c.i.b.i_2

/**
 * systemType and systemVersion take these defaults when their keys are omitted from JSON.
 */
@i_2(generateAdapter = true)
data class UserHistoryPostBody constructor(
        val email: String,
        val locationId: String,
        val systemType: String = "Android",
        val systemVersion: String = "1.1.2"
)

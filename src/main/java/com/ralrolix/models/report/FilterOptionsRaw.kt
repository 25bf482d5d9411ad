package com.ralrolix.models.report

import c.i.b.i_2

/**
 * Both fields are required; an absent or null value or label fails parsing.
 */
@i_2(generateAdapter = true)
data class FilterOptionsRaw (val value: String,
                             val label: String
)

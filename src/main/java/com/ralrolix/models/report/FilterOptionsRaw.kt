/*
 * Pairs a filter option's value with its display label for Moshi serialization.
 */
package com.ralrolix.models.report

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FilterOptionsRaw (val value: String,
                             val label: String
)

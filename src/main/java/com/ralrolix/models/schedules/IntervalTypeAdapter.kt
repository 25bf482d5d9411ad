/*
 * Writes IntervalType as its integer; reading an integer outside 1 to 3 throws
 * NoSuchElementException.
 */
package com.ralrolix.models.schedules

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class IntervalTypeAdapter {
    @ToJson
    fun toJson(src:IntervalType) = src.value

    @FromJson
    fun fromJson(value: Int) = IntervalType.values().first() { it.value == value }
}

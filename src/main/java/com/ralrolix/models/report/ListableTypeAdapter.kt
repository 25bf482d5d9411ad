package com.ralrolix.models.report

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

/**
 * Converts [ListableType] to and from its int value in JSON.
 */
class ListableTypeAdapter {
    @FromJson
    fun fromJson(value: Int): ListableType {
        // An int with no matching value, such as 4, throws NoSuchElementException.
        return ListableType.values().first { it.value == value }
    }

    @ToJson
    fun toJson(source: ListableType): Int {
        return source.value
    }
}

package com.ralrolix.models.report

import c.i.b.f_2
import c.i.b.x

/**
 * Converts [ListableType] to and from its int value in JSON.
 */
class ListableTypeAdapter {
    @f_2
    fun fromJson(value: Int): ListableType {
        // An int with no matching value, such as 4, throws NoSuchElementException.
        return ListableType.values().first { it.value == value }
    }

    @x
    fun toJson(source: ListableType): Int {
        return source.value
    }
}

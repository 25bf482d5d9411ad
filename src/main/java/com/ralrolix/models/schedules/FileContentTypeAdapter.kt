/*
 * Lets Moshi map FileContentType to its integer; an integer with no match makes first throw
 * NoSuchElementException.
 */
package com.ralrolix.models.schedules

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class FileContentTypeAdapter {
    @ToJson
    fun toJson(src: FileContentType) = src.value

    @FromJson
    fun fromJson(value: Int) = FileContentType.values().first() { it.value == value }
}

/*
 * Maps ObjectType to its integer code for Moshi, and back again.
 */
package com.ralrolix.models

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class ObjectTypeAdapter {

    @ToJson
    fun toJson(source: ObjectType) = source.value

    @FromJson
    fun fromJson(value: Int): ObjectType =
        ObjectType.values().first {
            value == it.value
        }
}

/*
 * Moshi adapter pair that writes each DataType as its name, except List, which travels as
 * "List`1".
 */
package com.ralrolix.models.report

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class DataTypeAdapter {

    @ToJson
    fun toJson(source: DataType): String {
        return when (source) {
            DataType.List -> "List`1"
            else -> source.name
        }
    }

    @FromJson
    fun fromJson(value: String): DataType {
        // Other strings go to valueOf, which throws for any name without an exact, case-sensitive
        // match.
        return when (value) {
            "List`1" -> DataType.List
            else -> DataType.valueOf(value)
        }
    }

}

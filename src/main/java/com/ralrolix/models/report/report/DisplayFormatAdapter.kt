/*
 * Reads DisplayFormat from a JSON name or number and writes it back as its integer code.
 */
package com.ralrolix.models.report.report

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.ToJson

class DisplayFormatAdapter {
    /**
     * A string must match a constant name exactly, or valueOf throws IllegalArgumentException.
     */
    @FromJson
    fun fromJson(value: Any): DisplayFormat = when (value) {
        is String -> DisplayFormat.valueOf(value)
        is Double -> {
            // JSON numbers arrive as Double, and toInt drops the fraction, so 3.7 picks
            // CurrencyNoDecimals (3).
            val fromInt = value.toInt()
            try {
                DisplayFormat.values().first { format -> fromInt == format.value }
            } catch (exception: Exception) {
                // Unknown numeric values fall back to Hierarchy
                DisplayFormat.Hierarchy
            }

        }
        else -> throw JsonDataException("Cannot find enum value for $value of type ${value.javaClass.name}")
    }

    @ToJson
    fun toJson(source: DisplayFormat) = source.value
}

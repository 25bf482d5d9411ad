package com.ralrolix.models.report.report

import c.i.b.f_2
import c.i.b.j_2
import c.i.b.x

class DisplayFormatAdapter {
    /**
     * A string must match a constant name exactly or valueOf throws; input of any type other than
     * String or Double also throws.
     */
    @f_2
    fun fromJson(value: Any): DisplayFormat = when (value) {
        is String -> DisplayFormat.valueOf(value)
        is Double -> {
            // toInt truncates, so 4.7 maps to 4, JobLink.
            val fromInt = value.toInt()
            try {
                DisplayFormat.values().first { format -> fromInt == format.value }
            } catch (exception: Exception) {
                // Unknown numeric values fall back to Hierarchy
                DisplayFormat.Hierarchy
            }

        }
        else -> throw j_2("Cannot find enum value for $value of type ${value.javaClass.name}")
    }

    @x
    fun toJson(source: DisplayFormat) = source.value
}

package com.ralrolix.models.report.report

import c.i.b.f_2
import c.i.b.j_2
import c.i.b.x

/**
 * Converts time span values to the text form written to JSON.
 */
class ReportTimeSpanAdapter {

    @x
    fun toJson(source: Any) = when (source) {
        is String -> source
        is Int -> source.toString()
        is Double -> source.toInt().toString()
        is ReportTimeSpan -> source.value.toString()
        else -> throw j_2("Cannot find enum value for $source of type ${source::class.java.name}")
    }

    @f_2
    fun fromJson(value: Int): ReportTimeSpan {
        // Reads only the Int codes. An unknown code makes first throw NoSuchElementException.
        return ReportTimeSpan.values().first { value == it.value }
    }
}

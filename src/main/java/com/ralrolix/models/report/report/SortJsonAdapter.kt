/*
 * Reads and writes Sort, passing the Direction value to the SortDirection adapter that Moshi
 * supplies. A missing Direction falls back to the class default, but an explicit JSON null is
 * rejected. Because of that, a single nullable local is enough to tell the two cases apart.
 */
package com.ralrolix.models.report.report

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SortJsonAdapter(moshi: Moshi) : JsonAdapter<Sort>() {

    private val options: JsonReader.Options = JsonReader.Options.of("Direction")

    private val sortDirectionAdapter: JsonAdapter<SortDirection> =
            moshi.adapter(SortDirection::class.java, emptySet(), "Direction")

    override fun fromJson(reader: JsonReader): Sort {
        var directionValue: SortDirection? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> directionValue = sortDirectionAdapter.fromJson(reader) ?: throw JsonDataException(
                        "Non-null value 'Direction' was null at ${reader.path}")
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // For example, {} gives Asc from the default instance, and {"Direction":"Desc"} gives
        // Desc.
        return Sort().copy(
                Direction = directionValue ?: Sort().Direction)
    }

    override fun toJson(writer: JsonWriter, value: Sort?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Direction")
        // Direction is always written, so a defaulted Asc appears explicitly in the output.
        sortDirectionAdapter.toJson(writer, value.Direction)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Sort)"
}

/*
 * Reads and writes a TimeFrame as a JSON object with four named fields, using one Moshi adapter
 * per field type, fetched when the adapter is built. Reading matches keys against a prebuilt
 * option table, skips unknown keys, and fills any absent field from a default TimeFrame; writing
 * emits all four keys in a fixed order.
 */
package com.ralrolix.models.report.report

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi


class TimeFrameJsonAdapter(moshi: Moshi) : JsonAdapter<TimeFrame>() {
    private val options =
        JsonReader.Options.of("TimeSpan", "Offset", "StartDate", "EndDate")
    /**
     * TimeSpan is typed Any, so it is read as Moshi's generic value, such as a String or Map,
     * rather than as a ReportTimeSpan.
     */
    private val anyAdapter: JsonAdapter<Any> = moshi.adapter(Any::class.java, emptySet(), "TimeSpan")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "Offset")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "StartDate")

    override fun fromJson(reader: JsonReader): TimeFrame {
        reader.beginObject()
        var TimeSpan: Any? = null
        var Offset: Int? = null
        var StartDate: String? = null
        var EndDate: String? = null
        // These flags keep an explicit JSON null for a date, while a missing key falls back to the
        // default empty string.
        var StartDate_set = false
        var EndDate_set = false
        while (reader.hasNext()) {
            // Returns the key's index in options, or -1 for an unlisted key, whose value is then
            // skipped.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> TimeSpan = anyAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'TimeSpan' was null at ${reader.path}")
                1 -> Offset = intAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'Offset' was null at ${reader.path}")
                2 -> {
                    StartDate = nullableStringAdapter.fromJson(reader)
                    StartDate_set = true
                }
                3 -> {
                    EndDate = nullableStringAdapter.fromJson(reader)
                    EndDate_set = true
                }
            }
        }
        reader.endObject()
        // Defaults fill only what was absent, e.g. {"Offset":2} gives ReportTimeSpan.Today, offset
        // 2 and empty start and end dates.
        val result = TimeFrame()
        return result.copy(
            TimeSpan = TimeSpan ?: result.TimeSpan,
            Offset = Offset ?: result.Offset,
            StartDate = if (StartDate_set) StartDate else result.StartDate,
            EndDate = if (EndDate_set) EndDate else result.EndDate
        )
    }

    override fun toJson(writer: JsonWriter, value_: TimeFrame?) {
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("TimeSpan")
        anyAdapter.toJson(writer, value_.TimeSpan)
        writer.name("Offset")
        intAdapter.toJson(writer, value_.Offset)
        writer.name("StartDate")
        nullableStringAdapter.toJson(writer, value_.StartDate)
        writer.name("EndDate")
        nullableStringAdapter.toJson(writer, value_.EndDate)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(TimeFrame)"
    }
}

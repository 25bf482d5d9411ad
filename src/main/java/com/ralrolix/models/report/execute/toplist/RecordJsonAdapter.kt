/*
 * Reads and writes Record as a JSON object with Formatted and Original keys, sharing one nullable
 * string adapter for both. Unlike the highchart adapters, this one accepts and keeps JSON null,
 * and separate flags tell an absent key apart from an explicit null.
 */
package com.ralrolix.models.report.execute.toplist

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi


class RecordJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Record>() {
    private val options: JsonReader.Options = JsonReader.Options.of("Formatted", "Original")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "Formatted")

    override fun fromJson(reader: JsonReader): Record {
        var Formatted: String? = null
        var Original: String? = null
        // These flags are needed because null in the locals can mean either not seen or seen as
        // null.
        var Formatted_set = false
        var Original_set = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    Formatted = nullableStringAdapter.fromJson(reader)
                    Formatted_set = true
                }
                1 -> {
                    Original = nullableStringAdapter.fromJson(reader)
                    Original_set = true
                }
            }
        }
        reader.endObject()
        // Example: {"Formatted": null} gives Formatted = null and Original = "" from the Record
        // default, while {} gives "" for both.
        return Record(
            Formatted = if (Formatted_set) Formatted else Record().Formatted,
            Original = if (Original_set) Original else Record().Original
        )
    }

    override fun toJson(writer: JsonWriter, record: Record?) {
        if (record == null) {
            throw NullPointerException(
                "value was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("Formatted")
        // A null property goes to the null-accepting adapter instead of failing.
        nullableStringAdapter.toJson(writer, record.Formatted)
        writer.name("Original")
        nullableStringAdapter.toJson(writer, record.Original)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Record)"
}

/*
 * Converts Range to and from JSON with the keys From and To, using one shared nullable String
 * adapter. fromJson tracks whether each key appeared and applies it over a default Range. toJson
 * writes both keys and refuses a null Range.
 */
package com.ralrolix.models.report.report

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RangeJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Range>() {
    private val options: JsonReader.Options = JsonReader.Options.of("From", "To")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "From")

    override fun fromJson(reader: JsonReader): Range {
        var from: String? = null
        // Because Range's defaults are null, an absent key and an explicit null give the same
        // result here; the flags make an absent key keep whatever default Range() declares.
        var fromSet = false
        var to: String? = null
        var toSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    from = nullableStringAdapter.fromJson(reader)
                    fromSet = true
                }

                1 -> {
                    to = nullableStringAdapter.fromJson(reader)
                    toSet = true
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"From": "a", "Extra": 1} reads From, skips Extra and leaves To at Range()'s
        // default, giving Range(From = "a", To = null).
        val result = Range()
        return result.copy(
            From = if (fromSet) from else result.From,
            To = if (toSet) to else result.To,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: Range?,
    ) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("From")
        nullableStringAdapter.toJson(writer, value.From)
        writer.name("To")
        nullableStringAdapter.toJson(writer, value.To)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Range)"
}

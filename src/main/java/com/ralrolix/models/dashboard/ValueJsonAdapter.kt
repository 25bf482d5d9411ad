/*
 * Reads and writes a Value as a JSON object with the string keys Original and Formatted. fromJson
 * skips unknown keys and throws on an explicit null. It starts from a default Value, so an absent
 * key keeps its default. toJson writes both keys and rejects a null Value.
 */
package com.ralrolix.models.dashboard

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ValueJsonAdapter(moshi: Moshi) : JsonAdapter<Value>() {
    /**
     * Index 0 is Original and index 1 is Formatted, matching the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("Original", "Formatted")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "Original")

    override fun fromJson(reader: JsonReader): Value {
        reader.beginObject()

        var Original: String? = null
        var Formatted: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    Original = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'Original' was null at ${reader.path}")
                }
                1 -> {
                    Formatted = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'Formatted' was null at ${reader.path}")
                }
            }
        }

        reader.endObject()

        // Example: {"Formatted": "1,000"} sets Formatted to "1,000" and leaves Original at its
        // default, and a repeated key keeps its last value.
        var result = Value()
        result = result.copy(
            Original = Original ?: result.Original,
            Formatted = Formatted ?: result.Formatted
        )

        return result
    }

    override fun toJson(writer: JsonWriter, value_: Value?) {
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Original")
        stringAdapter.toJson(writer, value_.Original)
        writer.name("Formatted")
        stringAdapter.toJson(writer, value_.Formatted)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Value)"
}

/*
 * Converts FilterOptionsRaw to and from a two-key JSON object with Moshi. When reading, both keys
 * must be present and non-null. Any other keys are skipped.
 */
package com.ralrolix.models.report

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi


class FilterOptionsRawJsonAdapter(moshi: Moshi) : JsonAdapter<FilterOptionsRaw>() {
    /**
     * Index 0 is value and 1 is label, matching the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("value", "label")

    /**
     * One String adapter reads and writes both value and label.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "value")

    public override fun toString(): String = "GeneratedJsonAdapter(FilterOptionsRaw)"

    public override fun fromJson(reader: JsonReader): FilterOptionsRaw {
        var value: String? = null
        var label: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit null throws immediately. Messages for this key call the property
                // value_, both here and in the missing-key check below.
                0 -> value = stringAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'value_' was null at ${reader.path}")
                1 -> label = stringAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'label' was null at ${reader.path}")
            }
        }
        reader.endObject()
        // A key absent from the input throws here, after the object has closed; a repeated key
        // keeps its last value.
        return FilterOptionsRaw(
                value = value ?: throw JsonDataException("Required property 'value_' missing at ${reader.path}"),
                label = label ?: throw JsonDataException("Required property 'label' missing at ${reader.path}")
        )
    }

    public override fun toJson(writer: JsonWriter, value: FilterOptionsRaw?) {
        // Null is rejected; callers that must write null have to wrap this adapter with nullSafe.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("value")
        stringAdapter.toJson(writer, value.value)
        writer.name("label")
        stringAdapter.toJson(writer, value.label)
        writer.endObject()
    }
}

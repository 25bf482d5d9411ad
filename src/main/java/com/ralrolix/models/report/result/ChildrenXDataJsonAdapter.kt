/*
 * Converts ChildrenXData to and from a JSON object whose only read key is "Value", a list handled
 * by a Moshi list adapter fetched once per adapter instance. Reading starts from the class
 * defaults, so a missing key leaves an empty list while an explicit null fails.
 */
package com.ralrolix.models.report.result

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class ChildrenXDataJsonAdapter(moshi: Moshi) : JsonAdapter<ChildrenXData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("Value")

    private val listOfValueAdapter: JsonAdapter<List<Value>> = moshi.adapter(Types.newParameterizedType(List::class.java, Value::class.java), emptySet<Annotation>(), "Value")

    public override fun fromJson(reader: JsonReader): ChildrenXData {
        // Seeding from a default instance means {} yields an empty list, not an error.
        var value = ChildrenXData()
        var Value_ = value.Value
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    Value_ = listOfValueAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'Value' was null at ${reader.path}")
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // copy keeps any other defaults and swaps in the parsed list; with duplicate keys the last
        // one read wins.
        return value.copy(Value = Value_)
    }

    @Suppress("UNCHECKED_CAST", "RedundantVisibilityModifier")
    public override fun toJson(writer: JsonWriter, value: ChildrenXData?) {
        if (value == null) throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("Value")
        listOfValueAdapter.toJson(writer, value.Value)
        writer.endObject()
    }

    public override fun toString(): String = "GeneratedJsonAdapter(ChildrenXData)"
}

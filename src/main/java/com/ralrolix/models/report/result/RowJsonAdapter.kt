/*
 * Reads and writes Row as a JSON object with Children and Value members. fromJson collects each
 * known member, rejects explicit nulls and skips unknown names. It then overlays what it found
 * onto a default Row, so a missing member falls back to a default ChildrenX or an empty list.
 */
package com.ralrolix.models.report.result

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class RowJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Row>() {
    /**
     * The order here sets the case numbers in fromJson: Children is 0 and Value is 1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("Children", "Value")

    private val childrenXAdapter: JsonAdapter<ChildrenX> =
        moshi.adapter(ChildrenX::class.java, emptySet(), "Children")

    private val listOfValueAdapter: JsonAdapter<List<Value>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Value::class.java),
            emptySet(), "Value")

    override fun fromJson(reader: JsonReader): Row {
        var result: Row? = null
        var children: ChildrenX? = null
        var value: List<Value>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null fails with its path, for example {"Children":null} at
                // $.Children. Leaving the key out is allowed.
                0 -> children = childrenXAdapter.fromJson(reader) ?: throw
                        JsonDataException("Non-null value 'Children' was null at ${reader.path}")

                1 -> value = listOfValueAdapter.fromJson(reader) ?: throw
                        JsonDataException("Non-null value 'Value' was null at ${reader.path}")

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The default Row supplies the fallbacks. For example, {"Value":[]} gives a Row with a
        // default ChildrenX and an empty list.
        result = Row()
        return result.copy(
            Children = children ?: result.Children,
            Value = value ?: result.Value
        )
    }

    override fun toJson(writer: JsonWriter, value: Row?) {
        // Null rows are refused here.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Children")
        childrenXAdapter.toJson(writer, value.Children)
        writer.name("Value")
        listOfValueAdapter.toJson(writer, value.Value)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(Row)"
    }
}

/*
 * Reads and writes Data as a JSON object with the single key "values". Each list is passed to a
 * List<Value> adapter obtained from Moshi. An absent "values" key yields Data's default empty
 * list, but an explicit null throws JsonDataException.
 */
package com.ralrolix.models.dashboard

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class DataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Data>() {
    private val options: JsonReader.Options = JsonReader.Options.of("values")

    /**
     * The parameterized List<Value> type lets Moshi resolve the element adapter for Value.
     */
    private val listOfValueAdapter: JsonAdapter<List<Value>> = moshi.adapter(Types.newParameterizedType(List::class.java,
        Value::class.java), emptySet(), "values")

    override fun toString(): String = "GeneratedJsonAdapter(Data)"

    override fun fromJson(reader: JsonReader): Data {
        var values: List<Value>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> values = listOfValueAdapter.fromJson(reader) ?: throw JsonDataException(
                    "Non-null value 'values' was null at ${reader.path}")

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Building from Data() and copying keeps the constructor default. With {} as input, values
        // stays null and the fallback Data().values supplies the empty list.
        return Data().copy(
            values = values ?: Data().values
        )
    }

    override fun toJson(writer: JsonWriter, value: Data?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("values")
        listOfValueAdapter.toJson(writer, value.values)
        writer.endObject()
    }
}

/*
 * Converts SeriesY to and from JSON with Moshi, handing the point list to a list adapter whose
 * elements use the adapter Moshi resolves for SeriesData. SeriesY declares no defaults, so reading
 * gathers values into nullable locals and then requires all five keys before calling the
 * constructor. Writing always emits the five keys in declaration order.
 */
package com.ralrolix.models.report.execute

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

@Suppress("unused")
class SeriesYJsonAdapter(moshi: Moshi) : JsonAdapter<SeriesY>() {
    /**
     * Order must match the branch numbers in fromJson: 0 is data and 4 is turboThreshold.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data", "innerSize", "name", "size", "turboThreshold")

    /**
     * Each point is decoded by whatever adapter Moshi resolves for SeriesData, so that adapter's
     * null and unknown-key rules apply per element.
     */
    private val listOfSeriesDataAdapter: JsonAdapter<List<SeriesData>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, SeriesData::class.java),
        emptySet(), "data"
    )

    /**
     * Shared by innerSize, name and size.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "innerSize")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "turboThreshold")

    /**
     * Keys may come in any order, and a repeated key keeps its last value. An explicit null fails
     * at once, before the required-key checks run.
     */
    override fun fromJson(reader: JsonReader): SeriesY {
        reader.beginObject()
        var data: List<SeriesData>? = null
        var innerSize: String? = null
        var name: String? = null
        var size: String? = null
        var turboThreshold: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> data = listOfSeriesDataAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'data' was null at ${reader.path}")
                1 -> innerSize = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'innerSize' was null at ${reader.path}")
                2 -> name = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'name' was null at ${reader.path}")
                3 -> size = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'size' was null at ${reader.path}")
                4 -> turboThreshold = intAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'turboThreshold' was null at ${reader.path}")
                -1 -> {
                    // For an unrecognised key, the name and its value are both consumed so the
                    // loop can go on to the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Checks run in field order, so only the first missing key is reported; input with only
        // name and size fails on 'data'. The path is read after endObject, so it points at the
        // enclosing object.
        return if (data == null) {
            throw JsonDataException("Required property 'data' missing at ${reader.path}")
        } else if (innerSize == null) {
            throw JsonDataException("Required property 'innerSize' missing at ${reader.path}")
        } else if (name == null) {
            throw JsonDataException("Required property 'name' missing at ${reader.path}")
        } else if (size == null) {
            throw JsonDataException("Required property 'size' missing at ${reader.path}")
        } else if (turboThreshold == null) {
            throw JsonDataException("Required property 'turboThreshold' missing at ${reader.path}")
        } else {
            SeriesY(data, innerSize, name, size, turboThreshold)
        }
    }

    /**
     * Writes data, innerSize, name, size and turboThreshold in that order. A null instance throws
     * unless the adapter is wrapped with nullSafe.
     */
    override fun toJson(writer: JsonWriter, seriesY: SeriesY?) {
        if (seriesY == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        listOfSeriesDataAdapter.toJson(writer, seriesY.data)
        writer.name("innerSize")
        stringAdapter.toJson(writer, seriesY.innerSize)
        writer.name("name")
        stringAdapter.toJson(writer, seriesY.name)
        writer.name("size")
        stringAdapter.toJson(writer, seriesY.size)
        writer.name("turboThreshold")
        intAdapter.toJson(writer, seriesY.turboThreshold)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SeriesY)"
}

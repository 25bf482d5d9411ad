/*
 * Converts SeriesArea values to and from JSON objects with Moshi, using member adapters fetched
 * once at construction. Reading matches each key against a fixed name table and keeps decoded
 * values in nullable locals. Those values are then laid over a default SeriesArea, so absent keys
 * keep their defaults. Writing emits all seven keys in a fixed order.
 */
package com.ralrolix.models.report.execute

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

@Suppress("unused")
class SeriesAreaJsonAdapter(moshi: Moshi) : JsonAdapter<SeriesArea>() {

    /**
     * selectName returns a position in this table, so the order here must match the branch numbers
     * in fromJson: 0 is color and 6 is type.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("color", "data", "fillColor", "fillOpacity", "name", "turboThreshold", "type")

    /**
     * Shared by color, fillColor, name and type.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "color")

    /**
     * Element type is the boxed Double because generic type arguments must be object types.
     */
    private val listOfListOfDoubleAdapter: JsonAdapter<List<List<Double>>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            Types.newParameterizedType(List::class.java, Double::class.javaObjectType)
        ), emptySet(), "data"
    )

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(), "fillOpacity")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "turboThreshold")

    /**
     * A repeated key keeps its last value. An explicit JSON null throws, while an absent key
     * leaves its local null so the default applies.
     */
    override fun fromJson(reader: JsonReader): SeriesArea {
        reader.beginObject()
        var color: String? = null
        var data: List<List<Double>>? = null
        var fillColor: String? = null
        var fillOpacity: Double? = null
        var name: String? = null
        var turboThreshold: Int? = null
        var type: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> color = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'color' was null at ${reader.path}")
                1 -> data = listOfListOfDoubleAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'data' was null at ${reader.path}")
                2 -> fillColor = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'fillColor' was null at ${reader.path}")
                3 -> fillOpacity = doubleAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'fillOpacity' was null at ${reader.path}")
                4 -> name = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'name' was null at ${reader.path}")
                5 -> turboThreshold = intAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'turboThreshold' was null at ${reader.path}")
                6 -> type = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'type' was null at ${reader.path}")
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For {"name":"A","fillOpacity":0.4} the result has name A and opacity 0.4, and every
        // other field keeps its empty or zero default.
        val default = SeriesArea()
        return default.copy(
            color = color ?: default.color,
            data = data ?: default.data,
            fillColor = fillColor ?: default.fillColor,
            fillOpacity = fillOpacity ?: default.fillOpacity,
            name = name ?: default.name,
            turboThreshold = turboThreshold ?: default.turboThreshold,
            type = type ?: default.type
        )
    }

    /**
     * Default values are written too, so an empty instance still yields all seven keys. A null
     * instance throws unless the adapter is wrapped with nullSafe.
     */
    override fun toJson(writer: JsonWriter, seriesArea: SeriesArea?) {
        if (seriesArea == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("color")
        stringAdapter.toJson(writer, seriesArea.color)
        writer.name("data")
        listOfListOfDoubleAdapter.toJson(writer, seriesArea.data)
        writer.name("fillColor")
        stringAdapter.toJson(writer, seriesArea.fillColor)
        writer.name("fillOpacity")
        doubleAdapter.toJson(writer, seriesArea.fillOpacity)
        writer.name("name")
        stringAdapter.toJson(writer, seriesArea.name)
        writer.name("turboThreshold")
        intAdapter.toJson(writer, seriesArea.turboThreshold)
        writer.name("type")
        stringAdapter.toJson(writer, seriesArea.type)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SeriesArea)"
}

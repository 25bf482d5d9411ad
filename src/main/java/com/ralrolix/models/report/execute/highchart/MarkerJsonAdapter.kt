/*
 * Reads and writes Marker as a JSON object with the keys enabled, radius, states and symbol. Moshi
 * pairs this class with Marker through the @JsonClass(generateAdapter = true) annotation, by its
 * name and package. fromJson collects each key into a nullable local and skips unknown keys. After
 * the closing brace it fills any missing key from a new Marker(). toJson always writes all four
 * keys, so input that left keys out comes back with their defaults spelled out.
 */
package com.ralrolix.models.report.execute.highchart

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi


class MarkerJsonAdapter(moshi: Moshi) : JsonAdapter<Marker>() {
    /**
     * Positions in this list are the numbers matched in fromJson's when, so the list and the
     * branches must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("enabled", "radius", "states", "symbol")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "enabled")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "radius")

    /**
     * states is a nested object whose contents are handled entirely by the adapter Moshi supplies
     * for States.
     */
    private val statesAdapter: JsonAdapter<States> =
        moshi.adapter(States::class.java, emptySet(), "states")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "symbol")

    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("Marker").append(')')
    }

    /**
     * A key present with an explicit null throws JsonDataException instead of taking the default, and a repeated
     * key keeps its last value.
     */
    override fun fromJson(reader: JsonReader): Marker {
        var enabled: Boolean? =
            null
        var radius: Int? = null
        var states: States? = null
        var symbol: String? =
            null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown name is still pending after selectName returns -1, so it and its
                    // value, however deeply nested, are skipped here.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> enabled =
                    booleanAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'enabled' was null at ${reader.path}")
                1 -> radius = intAdapter.fromJson(reader)
                                           ?: throw JsonDataException("Non-null value 'radius' was null at ${reader.path}")
                2 -> states = statesAdapter.fromJson(reader)
                                           ?: throw JsonDataException("Non-null value 'states' was null at ${reader.path}")
                3 -> symbol = stringAdapter.fromJson(reader)
                                           ?: throw JsonDataException("Non-null value 'symbol' was null at ${reader.path}")
            }
        }
        reader.endObject()
        // Example: {"radius": 4} yields radius 4, with enabled, states and symbol copied from this
        // default instance.
        val defaultMarker = Marker()
        return Marker(
            enabled = enabled ?: defaultMarker.enabled,
            radius = radius ?: defaultMarker.radius,
            states = states ?: defaultMarker.states,
            symbol = symbol ?: defaultMarker.symbol
        )
    }

    /**
     * A null Marker throws; wrapping the adapter with nullSafe() is the way to allow JSON null.
     */
    override fun toJson(writer: JsonWriter, marker: Marker?) {
        if (marker == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("enabled")
        booleanAdapter.toJson(writer, (marker.enabled))
        writer.name("radius")
        intAdapter.toJson(writer, (marker.radius))
        writer.name("states")
        statesAdapter.toJson(writer, marker.states)
        writer.name("symbol")
        stringAdapter.toJson(writer, marker.symbol)
        writer.endObject()
    }
}

/*
 * Converts Chart to and from a JSON object through Moshi. Fields go to three delegate adapters
 * taken from the same Moshi instance: Boolean, Style and String. Reading fills nullable locals as
 * keys arrive, skips names it does not know and builds Chart after endObject. Defaults matching
 * the constructor fill in any key that never appeared. Writing emits all four keys in declaration
 * order, with the nested Style written by its own adapter.
 */
package com.ralrolix.models.report.execute.highchart

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.util.Objects

class ChartJsonAdapter(moshi: Moshi) : JsonAdapter<Chart>() {
    /**
     * selectName returns the position in this list: plotShadow 0, style 1, type 2, zoomType 3.
     * Reordering these names requires renumbering the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("plotShadow", "style", "type",
            "zoomType")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
            emptySet(), "plotShadow")

    private val styleAdapter: JsonAdapter<Style> = moshi.adapter<Style>(Style::class.java,
            emptySet(), "style")

    /**
     * This one String adapter serves both type and zoomType.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "type")

    override fun toString(): String = "GeneratedJsonAdapter(Chart)"

    override fun fromJson(reader: JsonReader): Chart? {
        var plotShadow: Boolean? = null
        var style: Style? = null
        var type: String? = null
        var zoomType: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // An unmatched name returns -1 without being consumed, so that branch skips the name
            // and then its value.
            when (reader.selectName(options)) {
                0 -> plotShadow = booleanAdapter.fromJson(reader) ?: throw JsonDataException(
                        "Non-null value 'plotShadow' was null at ${reader.path}")
                1 -> style = styleAdapter.fromJson(reader) ?: throw JsonDataException(
                        "Non-null value 'style' was null at ${reader.path}")
                2 -> type = stringAdapter.fromJson(reader) ?: throw JsonDataException(
                        "Non-null value 'type' was null at ${reader.path}")
                // An explicit null for any key throws JsonDataException naming the key and path. A
                // duplicate key overwrites the earlier value.
                3 -> zoomType = stringAdapter.fromJson(reader) ?: throw JsonDataException(
                        "Non-null value 'zoomType' was null at ${reader.path}")
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"type":"bar","zoomType":"x"} yields plotShadow=false, a default Style(), type
        // "bar" and zoomType "x".
        return Chart(
                plotShadow = plotShadow ?: false,
                style = style ?: Style(),
                type = type ?: "",
                zoomType = zoomType ?: ""
        )
    }

    override fun toJson(writer: JsonWriter, value_: Chart?) {
        // A null Chart throws NullPointerException here, which is why the later !! are never
        // reached with null.
        Objects.requireNonNull(value_, "value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        with(writer) {
            name("plotShadow")
            booleanAdapter.toJson(writer, value_!!.plotShadow)
            name("style")
            styleAdapter.toJson(writer, value_!!.style)
            name("type")
            stringAdapter.toJson(writer, value_!!.type)
            name("zoomType")
            stringAdapter.toJson(writer, value_!!.zoomType)
        }
        writer.endObject()
    }
}

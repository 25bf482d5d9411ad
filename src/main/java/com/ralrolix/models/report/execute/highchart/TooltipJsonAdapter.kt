/*
 * Converts a Tooltip to and from a JSON object with five keys, all through adapters that Moshi
 * supplies once, at construction. The two flags go through a Boolean adapter, the two format
 * strings through a shared String adapter, and the nested style through a ColorOnlyStyle adapter.
 * fromJson must start at the beginning of an object; it records each recognised key into a
 * nullable local and, after endObject, merges those locals over a default Tooltip(). toJson
 * mirrors this and writes every key every time, so a round trip yields an object with all five
 * keys even when the input had fewer.
 */
package com.ralrolix.models.report.execute.highchart

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi


class TooltipJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Tooltip>() {

    /**
     * selectName returns the position in this list, and fromJson maps 0 to enabled through 4 to
     * xDateFormat, so the order must stay as it is.
     */
    private val options = JsonReader.Options.of("enabled", "followPointer", "pointFormat",
            "style", "xDateFormat")

    private val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType, emptySet(),
            "enabled")

    /**
     * Serves both pointFormat and xDateFormat, even though it is looked up under the pointFormat
     * name.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "pointFormat")

    private val colorOnlyStyleAdapter = moshi.adapter<ColorOnlyStyle>(ColorOnlyStyle::class.java, emptySet(), "style")

    /**
     * A missing key keeps the Tooltip() default, but a key whose value reads as null throws JsonDataException.
     * For example, {"enabled":false} gives followPointer true, empty pointFormat and xDateFormat,
     * and style ColorOnlyStyle().
     */
    override fun fromJson(reader: JsonReader): Tooltip {
        reader.beginObject()
        var enabled: Boolean? = null
        var followPointer: Boolean? = null
        var pointFormat: String? = null
        var style: ColorOnlyStyle? = null
        var xDateFormat: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> enabled = (booleanAdapter.fromJson(reader) ?: throw JsonDataException(
                        "Non-null value 'enabled' was null at ${reader.path}")
                        )
                1 -> followPointer = (booleanAdapter.fromJson(reader) ?: throw JsonDataException(
                        "Non-null value 'followPointer' was null at ${reader.path}")
                        )
                2 -> pointFormat = (stringAdapter.fromJson(reader) ?: throw JsonDataException(
                        "Non-null value 'pointFormat' was null at ${reader.path}")
                        )
                3 -> style = (colorOnlyStyleAdapter.fromJson(reader) ?: throw JsonDataException(
                        "Non-null value 'style' was null at ${reader.path}")
                        )
                4 -> xDateFormat = (stringAdapter.fromJson(reader) ?: throw JsonDataException(
                        "Non-null value 'xDateFormat' was null at ${reader.path}")
                        )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace, so the reader is left ready for whatever follows in an
        // enclosing array or object.
        reader.endObject()
        val default = Tooltip()
        return default.copy(
                enabled = enabled ?: default.enabled,
                followPointer = followPointer ?: default.followPointer,
                pointFormat = pointFormat ?: default.pointFormat,
                style = style ?: default.style,
                xDateFormat = xDateFormat ?: default.xDateFormat
        )
    }

    /**
     * Writes keys in the same order as the options list, each with its current value, defaults
     * included; for example, Tooltip() produces enabled true and followPointer true alongside
     * empty strings.
     */
    override fun toJson(writer: JsonWriter, tooltip: Tooltip?) {
        if (tooltip == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("enabled")
        booleanAdapter.toJson(writer, tooltip.enabled)
        writer.name("followPointer")
        booleanAdapter.toJson(writer, tooltip.followPointer)
        writer.name("pointFormat")
        stringAdapter.toJson(writer, tooltip.pointFormat)
        writer.name("style")
        colorOnlyStyleAdapter.toJson(writer, tooltip.style)
        writer.name("xDateFormat")
        stringAdapter.toJson(writer, tooltip.xDateFormat)
        writer.endObject()
    }

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("Tooltip").append(')')
    }
}

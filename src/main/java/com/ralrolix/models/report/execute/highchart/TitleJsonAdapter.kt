/*
 * Converts a Title to and from a JSON object with the keys margin, style and text, passing each
 * value to an adapter that the given Moshi instance supplies once, at construction. fromJson
 * collects the fields it finds into nullable locals and then fills any gaps from a default
 * Title(). toJson always writes all three keys. Both directions handle a single object: reading
 * must start at an object, and writing rejects a null Title.
 */
package com.ralrolix.models.report.execute.highchart

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi


class TitleJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Title>() {

    /**
     * selectName returns an index into this list, so the numbered when branches in fromJson depend
     * on this order.
     */
    private val options = JsonReader.Options.of("margin", "style", "text")

    /**
     * Looked up once per adapter instance and reused for every read and write.
     */
    private val intAdapter = moshi.adapter<Int>(Int::class.javaPrimitiveType, emptySet(), "margin")

    private val titleStyleAdapter = moshi.adapter<TitleStyle>(TitleStyle::class.java, emptySet(), "style")

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "text")

    /**
     * A missing key keeps the Title() default, but a key whose value reads as null throws JsonDataException.
     */
    override fun fromJson(reader: JsonReader): Title {
        reader.beginObject()
        var margin: Int? = null
        var style: TitleStyle? = null
        var text: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key that appears twice simply reassigns its local, so the last value wins; for
                // example {"text":"a","text":"b"} gives text "b".
                0 -> margin = (intAdapter.fromJson(reader) ?: throw JsonDataException(
                        "Non-null value 'margin' was null at ${reader.path}")
                        )
                1 -> style = (titleStyleAdapter.fromJson(reader) ?: throw JsonDataException(
                        "Non-null value 'style' was null at ${reader.path}")
                        )
                2 -> text = (stringAdapter.fromJson(reader) ?: throw JsonDataException(
                        "Non-null value 'text' was null at ${reader.path}")
                        )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName does not consume a name it fails to match, so skipName must run
                    // before skipValue discards the value, including any nested object or array.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val default = Title()
        return default.copy(
                margin = margin ?: default.margin,
                style = style ?: default.style,
                text = text ?: default.text
        )
    }

    override fun toJson(writer: JsonWriter, title: Title?) {
        if (title == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("margin")
        intAdapter.toJson(writer, title.margin)
        writer.name("style")
        titleStyleAdapter.toJson(writer, title.style)
        writer.name("text")
        stringAdapter.toJson(writer, title.text)
        writer.endObject()
    }

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("Title").append(')')
    }
}

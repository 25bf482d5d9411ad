/*
 * Reads and writes XAxisTitle as a JSON object with a single text key, ignoring unknown keys and
 * falling back to the class default when text is absent.
 */
package com.ralrolix.models.report.execute.highchart

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi


class XAxisTitleJsonAdapter(
    moshi: Moshi
) : JsonAdapter<XAxisTitle>() {
    private val options: JsonReader.Options = JsonReader.Options.of("text")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "text")

    override fun fromJson(reader: JsonReader): XAxisTitle {
        var text: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Only index 0 (text) is recognised; any other key gives -1 and is skipped along with
            // its value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    text = stringAdapter.fromJson(reader)
                    // An explicit "text": null is rejected, while a missing key yields the
                    // default, so {} becomes an XAxisTitle with its default text.
                    if (text == null) {
                        throw JsonDataException("Non-null value 'text' was null at ${reader.path}")
                    }
                }
            }
        }
        reader.endObject()
        return XAxisTitle(
            text = text ?: XAxisTitle().text
        )
    }

    override fun toJson(writer: JsonWriter, xAxisTitle: XAxisTitle?) {
        // Null input is refused here; callers that need nullable output must wrap the adapter with
        // nullSafe().
        if (xAxisTitle == null) {
            throw NullPointerException(
                "value was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("text")
        stringAdapter.toJson(writer, xAxisTitle.text)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(XAxisTitle)"
}

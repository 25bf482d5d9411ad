/*
 * Maps Navigation to and from a two-key JSON object, with activeColor as a string and arrowSize as
 * an integer. fromJson skips unknown keys and keeps null locals for keys it has not seen. After
 * endObject it fills those from a new Navigation(). toJson writes both keys every time and refuses
 * a null Navigation, which callers handle with nullSafe().
 */
package com.ralrolix.models.report.execute.highchart

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi


class NavigationJsonAdapter(moshi: Moshi) : JsonAdapter<Navigation>() {
    /**
     * selectName returns 0 for activeColor and 1 for arrowSize, matching the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("activeColor", "arrowSize")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "activeColor")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "arrowSize")

    /**
     * Capacity 31 is only a starting size; the builder grows to hold the 32-character
     * GeneratedJsonAdapter(Navigation).
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("Navigation").append(')')
    }

    /**
     * An explicit null for either key throws JsonDataException, and a repeated key keeps its last value.
     */
    override fun fromJson(reader: JsonReader): Navigation {
        var activeColor: String? =
            null
        var arrowSize: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> activeColor =
                    stringAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'activeColor' was null at ${reader.path}")
                1 -> arrowSize = intAdapter.fromJson(reader)
                                           ?: throw JsonDataException("Non-null value 'arrowSize' was null at ${reader.path}")
            }
        }
        reader.endObject()
        // For {"arrowSize": 8, "extra": true}, arrowSize is 8, extra is skipped, and activeColor
        // comes from this instance.
        val defaultNavigation = Navigation()
        return Navigation(
            activeColor = activeColor ?: defaultNavigation.activeColor,
            arrowSize = arrowSize ?: defaultNavigation.arrowSize
        )
    }

    override fun toJson(writer: JsonWriter, navigation: Navigation?) {
        if (navigation == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("activeColor")
        stringAdapter.toJson(writer, navigation.activeColor)
        writer.name("arrowSize")
        intAdapter.toJson(writer, (navigation.arrowSize))
        writer.endObject()
    }
}

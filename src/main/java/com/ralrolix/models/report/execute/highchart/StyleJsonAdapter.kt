/*
 * Converts Style to and from a one-key JSON object, fontFamily, read and written through Moshi's
 * String adapter. Parsing accepts keys in any order, skips unknown ones and fills an absent
 * fontFamily from the Style default.
 */
package com.ralrolix.models.report.execute.highchart

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class StyleJsonAdapter(moshi: Moshi) : JsonAdapter<Style>() {
  private val options: JsonReader.Options = JsonReader.Options.of("fontFamily")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "fontFamily")

  override fun fromJson(reader: JsonReader): Style {
    var fontFamily: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for fontFamily is an error rather than a fallback to the default.
        0 -> fontFamily = stringAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'fontFamily' was null at ${reader.path}")
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue also skips a nested object or array under an unknown key, which keeps the
          // reader aligned for the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Style(
        fontFamily = fontFamily ?: Style().fontFamily
    )
  }

  override fun toJson(writer: JsonWriter, value: Style?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("fontFamily")
    stringAdapter.toJson(writer, value.fontFamily)
    writer.endObject()
  }

  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("Style").append(')') }
}

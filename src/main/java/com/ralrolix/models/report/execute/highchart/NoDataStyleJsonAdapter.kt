/*
 * Maps NoDataStyle to and from a JSON object with keys color, fontSize and fontWeight, all read
 * and written through one String adapter. fromJson collects each key into a nullable local, then
 * copies a default NoDataStyle with only the keys that were present. toJson writes all three keys
 * in that fixed order.
 */
package com.ralrolix.models.report.execute.highchart

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.util.Objects

class NoDataStyleJsonAdapter(
  moshi: Moshi
) : JsonAdapter<NoDataStyle>() {

  private val options: JsonReader.Options = JsonReader.Options.of("color", "fontSize",
      "fontWeight")

  /**
   * One adapter serves all three fields because they share the String type.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "color")

  override fun fromJson(reader: JsonReader): NoDataStyle {
    var color: String? = null
    var fontSize: String? = null
    var fontWeight: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null throws instead of falling back to the default, and a repeated key
          // overwrites the earlier value, so the last one wins.
          color = stringAdapter.fromJson(reader) ?: throw JsonDataException(
              "Non-null value 'color' was null at ${reader.path}")
        }
        1 -> {
          fontSize = stringAdapter.fromJson(reader) ?: throw JsonDataException(
              "Non-null value 'fontSize' was null at ${reader.path}")
        }
        2 -> {
          fontWeight = stringAdapter.fromJson(reader) ?: throw JsonDataException(
              "Non-null value 'fontWeight' was null at ${reader.path}")
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val default = NoDataStyle()
    // Example: {"color":"red"} yields color red, with fontSize and fontWeight left at their
    // constructor defaults.
    return default.copy(
      color = color ?: default.color,
      fontSize = fontSize ?: default.fontSize,
      fontWeight = fontWeight ?: default.fontWeight
    )
  }

  override fun toJson(writer: JsonWriter, value: NoDataStyle?) {
    Objects.requireNonNull(value, "value was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("color")
    stringAdapter.toJson(writer, value!!.color)
    writer.name("fontSize")
    stringAdapter.toJson(writer, value.fontSize)
    writer.name("fontWeight")
    stringAdapter.toJson(writer, value.fontWeight)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(NoDataStyle)"
}

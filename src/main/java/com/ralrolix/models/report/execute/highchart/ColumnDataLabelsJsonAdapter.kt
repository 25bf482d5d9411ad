/*
 * Converts ColumnDataLabels to and from a JSON object with color, enabled, format and style keys.
 * One Moshi String adapter serves both color and format, and a primitive boolean adapter serves
 * enabled. Style is handed to the adapter Moshi supplies for ColumnDataLabelStyle, so the nested
 * object is read and written recursively. Keys absent from the input take the defaults of a
 * freshly built ColumnDataLabels, and output always carries all four keys in a fixed order.
 */
package com.ralrolix.models.report.execute.highchart

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * ```
 * class ColumnDataLabels(
 *   val color: String = "",
 *   val enabled: Boolean = false,
 *   val format: String = "",
 *   val style: ColumnDataLabelStyle = ColumnDataLabelStyle()
 * )
 * ```
 */
class ColumnDataLabelsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ColumnDataLabels>() {
  private val options: JsonReader.Options = JsonReader.Options.of("color", "enabled", "format",
      "style")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "color")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "enabled")

  private val columnDataLabelStyleAdapter: JsonAdapter<ColumnDataLabelStyle> =
      moshi.adapter(ColumnDataLabelStyle::class.java, emptySet(), "style")

  override fun fromJson(reader: JsonReader): ColumnDataLabels {
    reader.beginObject()

    var color: String? = null
    var enabled: Boolean? = null
    var format: String? = null
    var style: ColumnDataLabelStyle? = null

    while (reader.hasNext()) {
      // Indexes follow the order in options: 0 is color, 1 is enabled, 2 is format, 3 is style,
      // and -1 is anything else.
      when (reader.selectName(options)) {
        0 -> {
          color = stringAdapter.fromJson(reader) ?:
              throw JsonDataException("Non-null value 'color' was null at ${reader.path}")
        }
        1 -> {
          enabled = booleanAdapter.fromJson(reader) ?:
              throw JsonDataException("Non-null value 'enabled' was null at ${reader.path}")
        }
        2 -> {
          format = stringAdapter.fromJson(reader) ?:
              throw JsonDataException("Non-null value 'format' was null at ${reader.path}")
        }
        3 -> {
          // The nested reader consumes the whole style object, including its own unknown keys,
          // before this loop continues.
          style = columnDataLabelStyleAdapter.fromJson(reader) ?:
              throw JsonDataException("Non-null value 'style' was null at ${reader.path}")
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }

    reader.endObject()
    val defaultObj = ColumnDataLabels()
    // The constructor is called because this class lacks copy(). For example, {"enabled":true}
    // yields enabled true, with color, format and style taken from the defaults.
    return ColumnDataLabels(
      color = color ?: defaultObj.color,
      enabled = enabled ?: defaultObj.enabled,
      format = format ?: defaultObj.format,
      style = style ?: defaultObj.style
    )
  }

  override fun toJson(writer: JsonWriter, value: ColumnDataLabels?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }

    // Every field is written even when it equals its default, so reading the output back
    // reproduces the same values.
    writer.beginObject()
    writer.name("color")
    stringAdapter.toJson(writer, value.color)
    writer.name("enabled")
    booleanAdapter.toJson(writer, value.enabled)
    writer.name("format")
    stringAdapter.toJson(writer, value.format)
    writer.name("style")
    columnDataLabelStyleAdapter.toJson(writer, value.style)
    writer.endObject()
  }

  override fun toString(): String = buildString(41) {
    append("GeneratedJsonAdapter(").append("ColumnDataLabels").append(')')
  }
}

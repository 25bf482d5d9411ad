/*
 * Converts ColorOnlyStyle to and from a JSON object with a single color key, using a Moshi String
 * adapter for the value. Reading walks the object's keys, skips unknown keys, and uses the model's
 * default when color is absent. Writing always emits the color key.
 */
package com.ralrolix.models.report.execute.highchart

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * ```
 * data class ColorOnlyStyle(
 *   val color: String = ""
 * )
 * ```
 */
class ColorOnlyStyleJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ColorOnlyStyle>() {
  private val options: JsonReader.Options = JsonReader.Options.of("color")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "color")

  override fun fromJson(reader: JsonReader): ColorOnlyStyle {
    reader.beginObject()

    var color: String? = null

    while (reader.hasNext()) {
      // selectName gives 0 for color and -1 for any other key. For example, {"color":"red","x":1}
      // yields color red, and the x pair is skipped.
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null for color fails with its path, such as $.color, instead of
          // falling back to the default. A repeated key overwrites the earlier value.
          color = stringAdapter.fromJson(reader) ?:
              throw JsonDataException("Non-null value 'color' was null at ${reader.path}")
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }

    reader.endObject()
    // An object with no color key, such as {}, gets the default instance's color.
    val defaultObj = ColorOnlyStyle()
    return defaultObj.copy(
      color = color ?: defaultObj.color
    )
  }

  override fun toJson(writer: JsonWriter, value: ColorOnlyStyle?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("color")
    stringAdapter.toJson(writer, value.color)
    writer.endObject()
  }

  override fun toString(): String = buildString(40) {
    append("GeneratedJsonAdapter(").append("ColorOnlyStyle").append(')')
  }
}

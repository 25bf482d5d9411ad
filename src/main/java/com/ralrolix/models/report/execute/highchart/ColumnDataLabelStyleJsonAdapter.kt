/*
 * Converts ColumnDataLabelStyle to and from a JSON object whose only known key is textOutline,
 * read and written through Moshi's primitive boolean adapter. Unknown keys are skipped, a missing
 * key leaves the default false, and writing always emits textOutline.
 */
package com.ralrolix.models.report.execute.highchart

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * ```
 * data class ColumnDataLabelStyle(
 *   val textOutline: Boolean = false
 * )
 * ```
 */
class ColumnDataLabelStyleJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ColumnDataLabelStyle>() {
  private val options: JsonReader.Options = JsonReader.Options.of("textOutline")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "textOutline")

  override fun fromJson(reader: JsonReader): ColumnDataLabelStyle {
    reader.beginObject()

    var textOutline: Boolean? = null

    while (reader.hasNext()) {
      // Index 0 is textOutline, the only option. -1 marks any other key, whose name and value are
      // both consumed so the loop stays in step.
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null is an error rather than a reason to use the default.
          textOutline = booleanAdapter.fromJson(reader) ?:
              throw JsonDataException("Non-null value 'textOutline' was null at ${reader.path}")
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }

    reader.endObject()
    val defaultObj = ColumnDataLabelStyle()
    // Copying the default instance keeps unset fields at their declared defaults.
    // {"textOutline":true} gives true, and {} gives false.
    return defaultObj.copy(
      textOutline = textOutline ?: defaultObj.textOutline
    )
  }

  override fun toJson(writer: JsonWriter, value: ColumnDataLabelStyle?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("textOutline")
    booleanAdapter.toJson(writer, value.textOutline)
    writer.endObject()
  }

  override fun toString(): String = buildString(47) {
    append("GeneratedJsonAdapter(").append("ColumnDataLabelStyle").append(')')
  }
}

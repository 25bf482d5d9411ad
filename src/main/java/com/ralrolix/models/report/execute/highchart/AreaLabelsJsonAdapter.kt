/*
 * Reads and writes AreaLabels as a JSON object with one key, format, skipping any other key and
 * rejecting a JSON null for it.
 */
package com.ralrolix.models.report.execute.highchart

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AreaLabelsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AreaLabels>() {
  private val options: JsonReader.Options = JsonReader.Options.of("format")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "format")

  override fun fromJson(reader: JsonReader): AreaLabels {
    var format: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null result throws JsonDataException with the reader path, since format is non-null.
        0 -> format = stringAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'format' was null at ${reader.path}")
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Repeated format keys leave the last value; with no format key the copy keeps the default, so
    // {} yields a value equal to AreaLabels().
    reader.endObject()
    val result = AreaLabels(
    )
    return result.copy(
        format = format ?: result.format
    )
  }

  override fun toJson(writer: JsonWriter, value: AreaLabels?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Always writes the format key, even when it holds the default.
    writer.beginObject()
    writer.name("format")
    stringAdapter.toJson(writer, value.format)
    writer.endObject()
  }

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("AreaLabels").append(')') }
}

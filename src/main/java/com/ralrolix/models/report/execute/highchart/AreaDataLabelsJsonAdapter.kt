/*
 * Reads and writes AreaDataLabels as a JSON object with no recognized keys; every member read is
 * skipped, and a fresh default instance is returned.
 */
package com.ralrolix.models.report.execute.highchart

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AreaDataLabelsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AreaDataLabels>() {
  /**
   * With no names listed, selectName always returns -1, so every name read takes the skip branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of()

  override fun fromJson(reader: JsonReader): AreaDataLabels {
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val result = AreaDataLabels(
    )
    return result
  }

  override fun toJson(writer: JsonWriter, value: AreaDataLabels?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Writes an empty object, {}, for any non-null value.
    writer.beginObject()
    writer.endObject()
  }

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("AreaDataLabels").append(')') }
}

/*
 * Reads and writes Hover as a JSON object with the single boolean key enabled, scanning all keys
 * before building the result.
 */
package com.ralrolix.models.report.execute.highchart

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class HoverJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Hover>() {
  private val options: JsonReader.Options = JsonReader.Options.of("enabled")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "enabled")

  override fun toString(): String = "GeneratedJsonAdapter(Hover)"

  override fun fromJson(reader: JsonReader): Hover {
    var enabled: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> enabled = booleanAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'enabled' was null at ${reader.path}")
        -1 -> {
          // Keys other than enabled are skipped together with their values, so extra fields in the
          // input are ignored.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing enabled key yields false from Hover's default, while a JSON null for it has
    // already thrown above.
    return Hover(
        enabled = enabled
            ?: Hover().enabled
    )
  }

  override fun toJson(writer: JsonWriter, value: Hover?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("enabled")
    booleanAdapter.toJson(writer, value.enabled)
    writer.endObject()
  }
}

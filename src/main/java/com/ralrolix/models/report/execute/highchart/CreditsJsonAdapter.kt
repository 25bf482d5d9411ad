/*
 * Reads and writes Credits as a JSON object holding the single boolean enabled, using Moshi's
 * primitive Boolean adapter for the value. Decoding finds the key among any unknown keys, and
 * writing always emits it.
 */
package com.ralrolix.models.report.execute.highchart

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CreditsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Credits>() {
  /**
   * selectName returns index 0 for the enabled key and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("enabled")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "enabled")

  override fun toString(): String = "GeneratedJsonAdapter(Credits)"

  override fun fromJson(reader: JsonReader): Credits {
    var enabled: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> enabled = booleanAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'enabled' was null at ${reader.path}")
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An absent key falls back to the value carried by a no-argument Credits, while an explicit
    // JSON null has already thrown above.
    return Credits(
        enabled = enabled ?: Credits().enabled
    )
  }

  override fun toJson(writer: JsonWriter, value: Credits?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("enabled")
    booleanAdapter.toJson(writer, value.enabled)
    writer.endObject()
  }
}

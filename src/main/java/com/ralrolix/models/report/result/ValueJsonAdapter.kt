/*
 * Reads and writes Value as a JSON object with the keys Original and Formatted, skipping unknown
 * keys and writing both fields in that order.
 */
package com.ralrolix.models.report.result

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * ```kotlin
 * val jsonAdapter = ValueJsonAdapter(moshi)
 * ```
 */
@Suppress("unused")
class ValueJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Value>() {
  private val options: JsonReader.Options = JsonReader.Options.of("Original", "Formatted")

  private val nullableAnyAdapter: JsonAdapter<Any?> =
      moshi.adapter(Any::class.java, emptySet(), "Original")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "Formatted")

  override fun fromJson(reader: JsonReader): Value {
    var Original: Any? = null
    var Formatted: String? = null
    var Formatted_set = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Original has no default, so no presence flag is kept: a missing key and an explicit null
        // both leave it null.
        0 -> Original = nullableAnyAdapter.fromJson(reader)
        1 -> {
          Formatted = nullableStringAdapter.fromJson(reader)
          Formatted_set = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Original goes to the constructor because it has no default, and Formatted is set afterwards
    // by copy.
    val result = Value(
        Original = Original
    )
    // A Formatted key that is present wins even when its value is null, while an absent one keeps
    // the constructor default.
    return result.copy(Formatted = if (Formatted_set) Formatted else result.Formatted)
  }

  /**
   * A null Value throws NullPointerException, so the adapter must be wrapped with nullSafe to
   * write nulls.
   */
  override fun toJson(writer: JsonWriter, value: Value?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("Original")
    nullableAnyAdapter.toJson(writer, value.Original)
    writer.name("Formatted")
    nullableStringAdapter.toJson(writer, value.Formatted)
    writer.endObject()
  }

  override fun toString(): String = buildString(36) {
    append("GeneratedJsonAdapter(").append("Value").append(')')
  }
}

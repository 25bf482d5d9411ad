/*
 * Converts Condition to and from a JSON object whose only known key is maxWidth, using Moshi's
 * primitive int adapter. Unknown keys are skipped and a missing key keeps the default 0. An
 * explicit null fails with a JsonDataException.
 */
package com.ralrolix.models.report.execute.highchart

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * ```
 * data class Condition(
 *   val maxWidth: Int = 0
 * )
 * ```
 */
class ConditionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Condition>() {
  private val options: JsonReader.Options = JsonReader.Options.of("maxWidth")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "maxWidth")

  override fun fromJson(reader: JsonReader): Condition {
    reader.beginObject()

    var maxWidth: Int? = null

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // The int adapter reads through JsonReader.nextInt, which rejects numbers that cannot be
          // represented as an Int, such as 2.5 or values beyond Int range.
          maxWidth = intAdapter.fromJson(reader) ?:
              throw JsonDataException("Non-null value 'maxWidth' was null at ${reader.path}")
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }

    reader.endObject()
    val defaultObj = Condition()
    // For example, {"maxWidth":600,"x":1} gives maxWidth 600, and {} gives 0.
    return defaultObj.copy(
      maxWidth = maxWidth ?: defaultObj.maxWidth
    )
  }

  override fun toJson(writer: JsonWriter, value: Condition?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("maxWidth")
    // maxWidth is always written, including the default 0.
    intAdapter.toJson(writer, value.maxWidth)
    writer.endObject()
  }

  override fun toString(): String = buildString(29) {
    append("GeneratedJsonAdapter(").append("Condition").append(')')
  }
}

/*
 * Reads and writes States as a JSON object holding only a hover key, whose value goes through the
 * Moshi adapter for Hover. Other keys are skipped.
 */
package com.ralrolix.models.report.execute.highchart

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class StatesJsonAdapter(moshi: Moshi) : JsonAdapter<States>() {
  private val options: JsonReader.Options = JsonReader.Options.of("hover")

  private val hoverAdapter: JsonAdapter<Hover> = moshi.adapter(Hover::class.java, emptySet(),
      "hover")

  override fun fromJson(reader: JsonReader): States {
    var hover: Hover? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null for hover throws JsonDataException naming the reader path.
        0 -> hover = hoverAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'hover' was null at ${reader.path}")
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With no hover key the result uses a default Hover, so {} and {"x":1} both give States().
    return States(
        hover = hover ?: States().hover
    )
  }

  override fun toJson(writer: JsonWriter, value: States?) {
    // Nullable values need the nullSafe wrapper, because this adapter refuses null.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("hover")
    hoverAdapter.toJson(writer, value.hover)
    writer.endObject()
  }

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("States").append(')') }
}

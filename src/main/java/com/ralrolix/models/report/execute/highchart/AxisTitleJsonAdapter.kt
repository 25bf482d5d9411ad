/*
 * Reads and writes AxisTitle as a JSON object with pointInterval and text. pointInterval rejects
 * JSON null while text accepts it, so the two fields track presence differently before the result
 * is built.
 */
package com.ralrolix.models.report.execute.highchart

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AxisTitleJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AxisTitle>() {
  private val options: JsonReader.Options = JsonReader.Options.of("pointInterval", "text")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "pointInterval")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "text")

  override fun fromJson(reader: JsonReader): AxisTitle {
    var pointInterval: Int? = null
    var text: String? = null
    // text_set marks that the key appeared, so {"text":null} gives a null text, while {} keeps the
    // default text from AxisTitle().
    var text_set = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null throws JsonDataException with the path; an absent key leaves the local
        // null, so the default 0 is used.
        0 -> pointInterval = intAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'pointInterval' was null at ${reader.path}")
        1 -> {
          text = nullableStringAdapter.fromJson(reader)
          text_set = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val result = AxisTitle(
    )
    // Builds a new instance rather than calling copy, because AxisTitle is not a data class;
    // {"pointInterval":5} yields 5 with the default text.
    return AxisTitle(
        pointInterval = pointInterval ?: result.pointInterval,
        text = if (text_set) text else result.text
    )
  }

  override fun toJson(writer: JsonWriter, value: AxisTitle?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("pointInterval")
    intAdapter.toJson(writer, value.pointInterval)
    writer.name("text")
    nullableStringAdapter.toJson(writer, value.text)
    writer.endObject()
  }

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("AxisTitle").append(')') }
}

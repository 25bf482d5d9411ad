/*
 * Reads and writes ReportsResponse as a JSON object with a Data array of ReportRaw and a
 * StatusCode integer. fromJson loops over the object's keys, routes each known key to its nested
 * adapter, and throws JsonDataException for a null or absent field. toJson emits Data first, then
 * StatusCode, regardless of the order in which the keys were read. The Moshi instance supplies the
 * list and integer adapters once at construction.
 */
package com.ralrolix.models.report

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.ralrolix.models.report.report.ReportRaw

class ReportsResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ReportsResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("Data",
      "StatusCode")

  /**
   * An empty JSON array is accepted and yields an empty list, so only a null or missing Data
   * fails.
   */
  private val listOfReportRawAdapter: JsonAdapter<List<ReportRaw>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ReportRaw::class.java),
      emptySet(), "Data")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "StatusCode")

  override fun fromJson(reader: JsonReader): ReportsResponse {
    var data: List<ReportRaw>? = null
    var StatusCode: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> data = listOfReportRawAdapter.fromJson(reader) ?: throw
            JsonDataException("Non-null value 'Data' was null at ${reader.path}")
        1 -> StatusCode = intAdapter.fromJson(reader) ?: throw
            JsonDataException("Non-null value 'StatusCode' was null at ${reader.path}")
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // endObject consumes the closing brace before the required-field checks run, so a malformed
    // object fails before any missing field is reported.
    reader.endObject()
    return ReportsResponse(
        Data = data ?: throw JsonDataException("Required property 'Data' missing at ${reader.path}"),
        StatusCode = StatusCode ?: throw JsonDataException("Required property 'StatusCode' missing at ${reader.path}")
    )
  }

  override fun toJson(writer: JsonWriter, value: ReportsResponse?) {
    // A null value is rejected, and wrapping this adapter with nullSafe() makes it write JSON null
    // instead.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("Data")
    listOfReportRawAdapter.toJson(writer, value.Data)
    writer.name("StatusCode")
    intAdapter.toJson(writer, value.StatusCode)
    writer.endObject()
  }

  /**
   * The result is 21 + 15 + 1 = 37 characters, which fits the 38 hint.
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("ReportsResponse").append(')') }
}

/*
 * Reads and writes SaveReportResponseRaw, the envelope whose Data is a SaveReportResponse object
 * and whose StatusCode is an integer. fromJson delegates the Data object to the SaveReportResponse
 * adapter obtained from Moshi, so a missing ReportID inside Data fails there. Only after the
 * envelope's closing brace does it check that both envelope fields were present. toJson produces
 * the same two keys in a fixed order.
 */
package com.ralrolix.models.report

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SaveReportResponseRawJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SaveReportResponseRaw>() {
  private val options: JsonReader.Options = JsonReader.Options.of("Data",
      "StatusCode")

  /**
   * Nested objects go through this adapter, so its errors report paths inside Data, such as
   * $.Data.ReportID.
   */
  private val saveReportResponseAdapter: JsonAdapter<SaveReportResponse> =
      moshi.adapter(SaveReportResponse::class.java, emptySet(), "Data")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "StatusCode")

  override fun fromJson(reader: JsonReader): SaveReportResponseRaw {
    var data: SaveReportResponse? = null
    var StatusCode: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null for Data throws here, before any check on the inner ReportID could run.
        0 -> data = saveReportResponseAdapter.fromJson(reader) ?: throw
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
    reader.endObject()
    return SaveReportResponseRaw(
        Data = data ?: throw JsonDataException("Required property 'Data' missing at ${reader.path}"),
        StatusCode = StatusCode ?: throw JsonDataException("Required property 'StatusCode' missing at ${reader.path}")
    )
  }

  override fun toJson(writer: JsonWriter, value: SaveReportResponseRaw?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // For example, Data with ReportID r1 and StatusCode 200 is written as
    // {"Data":{"ReportID":"r1"},"StatusCode":200}.
    writer.beginObject()
    writer.name("Data")
    saveReportResponseAdapter.toJson(writer, value.Data)
    writer.name("StatusCode")
    intAdapter.toJson(writer, value.StatusCode)
    writer.endObject()
  }

  /**
   * The 43 appended characters fit within the hint of 48.
   */
  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("SaveReportResponseRaw").append(')') }
}

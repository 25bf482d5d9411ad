/*
 * Converts DeleteReportBody to and from a one-key JSON object for Moshi. fromJson reads ReportID,
 * skips every other key, and throws JsonDataException if ReportID is null or absent. toJson
 * rejects a null body and writes the single key.
 */
package com.ralrolix.models.report

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DeleteReportBodyJsonAdapter(moshi: Moshi) : JsonAdapter<DeleteReportBody>() {
  /**
   * The only known key, so selectName returns 0 for ReportID and -1 for anything else.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("ReportID")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "ReportID")

  override fun toString(): String = "GeneratedJsonAdapter(DeleteReportBody)"

  override fun fromJson(reader: JsonReader): DeleteReportBody {
    var _reader = reader
    _reader.beginObject()
    // Stays null until ReportID is read, which lets the check after the loop tell an absent key
    // apart.
    var ReportID: String? = null
    while (_reader.hasNext()) {
      when (_reader.selectName(options)) {
        0 -> ReportID = stringAdapter.fromJson(_reader) ?: throw JsonDataException(
            "Non-null value 'ReportID' was null at " + _reader.path)
        -1 -> {
          // Unknown name, skip it.
          _reader.skipName()
          _reader.skipValue()
        }
      }
    }
    _reader.endObject()
    // A body such as {"Other":1} ends the loop with ReportID still null and throws here.
    return DeleteReportBody(
        ReportID = ReportID ?: throw JsonDataException("Required property 'ReportID' missing at " + _reader.path)
    )
  }

  override fun toJson(writer: JsonWriter, value: DeleteReportBody?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ReportID")
    stringAdapter.toJson(writer, value.ReportID)
    writer.endObject()
  }
}

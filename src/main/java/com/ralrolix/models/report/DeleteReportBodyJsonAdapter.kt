package com.ralrolix.models.report

import c.i.b.h_2 as JsonAdapter
import c.i.b.j_2 as JsonDataException
import c.i.b.m_2 as JsonReader
import c.i.b.s as JsonWriter
import c.i.b.v as Moshi

class DeleteReportBodyJsonAdapter(moshi: Moshi) : JsonAdapter<DeleteReportBody>() {
  /**
   * There is only one name, so index 0 is the only match and every other key is skipped.
   */
  private val options: JsonReader.a_2 = JsonReader.a_2.a("ReportID")

  private val stringAdapter: JsonAdapter<String> = moshi.f(String::class.java, emptySet(),
      "ReportID")

  override fun toString(): String = "GeneratedJsonAdapter(DeleteReportBody)"

  override fun fromJson(reader: JsonReader): DeleteReportBody {
    var _reader = reader
    _reader.e()
    // Stays null until the key is read; a repeated key overwrites the earlier value.
    var ReportID: String? = null
    while (_reader.v()) {
      when (_reader.n0(options)) {
        0 -> ReportID = stringAdapter.fromJson(_reader) ?: throw JsonDataException(
            "Non-null value 'ReportID' was null at " + _reader.m())
        -1 -> {
          // Unknown name, skip it.
          _reader.r0()
          _reader.s0()
        }
      }
    }
    _reader.i()
    // An absent ReportID fails here, only after the object has been fully read.
    return DeleteReportBody(
        ReportID = ReportID ?: throw JsonDataException("Required property 'ReportID' missing at " + _reader.m())
    )
  }

  override fun toJson(writer: JsonWriter, value: DeleteReportBody?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.e()
    writer.T("ReportID")
    stringAdapter.toJson(writer, value.ReportID)
    writer.k()
  }
}

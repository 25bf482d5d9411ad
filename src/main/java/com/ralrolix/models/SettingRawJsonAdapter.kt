/*
 * Converts SettingRaw to and from JSON objects for Moshi. All three keys are required and must be
 * non-null. fromJson loops over the object's keys by their index in options, rejects a JSON null
 * at once, and after endObject throws for any key it never saw. toJson writes CompanyID, Key and
 * ValueInt in that order.
 */
package com.ralrolix.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * SettingRawJsonAdapter
 *
 */
@kotlin.Suppress("unused")
class SettingRawJsonAdapter(moshi: Moshi) : JsonAdapter<SettingRaw>() {

  private val options: JsonReader.Options = JsonReader.Options.of("CompanyID", "Key", "ValueInt")

  /**
   * A single adapter serves both CompanyID and Key.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "CompanyID")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "ValueInt")

  override fun fromJson(reader: JsonReader): SettingRaw {
    reader.beginObject()
    var CompanyID: String? = null
    var Key: String? = null
    var ValueInt: Int? = null
    while (reader.hasNext()) {
      // Index 0 is CompanyID, 1 is Key and 2 is ValueInt, matching options; -1 means a key not in
      // options.
      when (reader.selectName(options)) {
        0 -> {
          CompanyID = stringAdapter.fromJson(reader)
          if (CompanyID == null) {
            throw JsonDataException("Non-null value 'CompanyID' was null at ${reader.path}")
          }
        }

        1 -> {
          Key = stringAdapter.fromJson(reader)
          if (Key == null) {
            throw JsonDataException("Non-null value 'Key' was null at ${reader.path}")
          }
        }

        2 -> {
          // A null check follows because JSON null must fail here rather than fall through to the
          // missing-key error.
          ValueInt = intAdapter.fromJson(reader)
          if (ValueInt == null) {
            throw JsonDataException("Non-null value 'ValueInt' was null at ${reader.path}")
          }
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The checks run in argument order. For example, {"CompanyID":"a","Key":"b"} throws "Required
    // property 'ValueInt' missing", and when several keys are missing only CompanyID is reported.
    return SettingRaw(
        CompanyID = CompanyID ?: throw JsonDataException("Required property 'CompanyID' missing at ${reader.path}"),
        Key = Key ?: throw JsonDataException("Required property 'Key' missing at ${reader.path}"),
        ValueInt = ValueInt ?: throw JsonDataException("Required property 'ValueInt' missing at ${reader.path}")
    )
  }

  override fun toJson(writer: JsonWriter, settingRaw: SettingRaw?) {
    // A null argument throws; use nullSafe when the value may be null.
    if (settingRaw == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("CompanyID")
    stringAdapter.toJson(writer, settingRaw.CompanyID)
    writer.name("Key")
    stringAdapter.toJson(writer, settingRaw.Key)
    writer.name("ValueInt")
    intAdapter.toJson(writer, settingRaw.ValueInt)
    writer.endObject()
  }

  override fun toString(): String = buildString(32) {
    append("GeneratedJsonAdapter(").append("SettingRaw").append(')')
  }
}

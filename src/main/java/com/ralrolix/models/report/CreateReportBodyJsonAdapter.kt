/*
 * Converts CreateReportBody to and from a JSON object for Moshi. One adapter per field type is
 * taken from the Moshi instance when the adapter is built. fromJson matches each key against a
 * fixed options table and stores values in nullable locals, then builds the body. toJson writes
 * all six keys in a fixed order. Unknown keys are skipped, and a null or missing required value
 * throws JsonDataException.
 */
package com.ralrolix.models.report

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.ralrolix.models.ObjectType
import com.ralrolix.models.report.report.ReportDefinition

class CreateReportBodyJsonAdapter(moshi: Moshi) : JsonAdapter<CreateReportBody>() {
  /**
   * The order of these names fixes the indexes selectName returns, so 0 is Title and 5 is
   * FeatureKey; reordering them means renumbering the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("Title", "Description", "Definition",
      "ReportType", "IsAdvanced", "FeatureKey")

  /**
   * Shared by Title and FeatureKey; since both must be non-null, each call site rejects a null
   * result.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "Title")

  /**
   * Same String type as stringAdapter but kept separate for Description, whose null is stored
   * instead of rejected.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "Description")

  private val reportDefinitionAdapter: JsonAdapter<ReportDefinition> =
      moshi.adapter(ReportDefinition::class.java, emptySet(), "Definition")

  private val objectTypeAdapter: JsonAdapter<ObjectType> = moshi.adapter(ObjectType::class.java,
      emptySet(), "ReportType")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "IsAdvanced")

  override fun toString(): String = "GeneratedJsonAdapter(CreateReportBody)"

  override fun fromJson(reader: JsonReader): CreateReportBody {
    var _reader = reader
    _reader.beginObject()
    // Every local starts null so that, after the loop, null means the key never appeared; a key
    // seen twice keeps its last value.
    var Title: String? = null
    var Description: String? = null
    var Definition: ReportDefinition? = null
    var ReportType: ObjectType? = null
    var IsAdvanced: Boolean? = null
    var FeatureKey: String? = null
    while (_reader.hasNext()) {
      // selectName returns the key's index in options, or -1 for a name not in the table, such as
      // "Notes".
      when (_reader.selectName(options)) {
        0 -> Title = stringAdapter.fromJson(_reader) ?: throw JsonDataException(
            "Non-null value 'Title' was null at " + _reader.path)
        // An explicit JSON null for Description is accepted and gives the same result as an absent
        // key.
        1 -> Description = nullableStringAdapter.fromJson(_reader)
        2 -> Definition = reportDefinitionAdapter.fromJson(_reader) ?: throw JsonDataException(
            "Non-null value 'Definition' was null at " + _reader.path)
        3 -> ReportType = objectTypeAdapter.fromJson(_reader) ?: throw JsonDataException(
            "Non-null value 'ReportType' was null at " + _reader.path)
        4 -> IsAdvanced = booleanAdapter.fromJson(_reader) ?: throw JsonDataException(
            "Non-null value 'IsAdvanced' was null at " + _reader.path)
        5 -> FeatureKey = stringAdapter.fromJson(_reader) ?: throw JsonDataException(
            "Non-null value 'FeatureKey' was null at " + _reader.path)
        -1 -> {
          // Unknown name, skip it.
          _reader.skipName()
          // skipValue drops the whole value, nested objects and arrays included, so extra keys
          // never fail the read.
          _reader.skipValue()
        }
      }
    }
    _reader.endObject()
    // Each required property that never appeared throws here with its name; Description alone may
    // stay null.
    return CreateReportBody(
        Title = Title ?: throw JsonDataException("Required property 'Title' missing at " + _reader.path),
        Description = Description,
        Definition = Definition ?: throw JsonDataException("Required property 'Definition' missing at " + _reader.path),
        ReportType = ReportType ?: throw JsonDataException("Required property 'ReportType' missing at " + _reader.path),
        IsAdvanced = IsAdvanced ?: throw JsonDataException("Required property 'IsAdvanced' missing at " + _reader.path),
        FeatureKey = FeatureKey ?: throw JsonDataException("Required property 'FeatureKey' missing at " + _reader.path)
    )
  }

  override fun toJson(writer: JsonWriter, value: CreateReportBody?) {
    // This adapter never writes a top-level null itself; callers needing that wrap it with
    // nullSafe().
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("Title")
    stringAdapter.toJson(writer, value.Title)
    // A null Description is written as null, which the writer keeps or drops according to its
    // serializeNulls setting.
    writer.name("Description")
    nullableStringAdapter.toJson(writer, value.Description)
    writer.name("Definition")
    reportDefinitionAdapter.toJson(writer, value.Definition)
    writer.name("ReportType")
    objectTypeAdapter.toJson(writer, value.ReportType)
    writer.name("IsAdvanced")
    booleanAdapter.toJson(writer, value.IsAdvanced)
    writer.name("FeatureKey")
    stringAdapter.toJson(writer, value.FeatureKey)
    writer.endObject()
  }
}

/*
 * Converts UpdateReportBody to and from a JSON object with Moshi. The constructor asks Moshi once
 * for a delegate adapter for each value type, and every field of that type reuses it. fromJson
 * matches each incoming key by its index in a fixed name table and collects the values into
 * nullable locals. It builds the body only after the whole object has been read. toJson writes all
 * fourteen keys in the same order as that table.
 */
package com.ralrolix.models.report.report

import com.ralrolix.models.ObjectType
import com.ralrolix.odin.models.CompanyUser
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class UpdateReportBodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UpdateReportBody>() {
  /**
   * selectName returns the position of the matched name in this list, and the when branches in
   * fromJson are numbered to match. Inserting or reordering a name would send values to the wrong
   * fields. Matching is by exact string, so a key that differs only in case falls through to the
   * unknown-name branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("ReportID",
      "OriginReportID", "Title", "Description", "Definition", "ReportType",
      "IsMine", "Favorited", "FeatureKey", "CreatedDate", "CompanyUserID",
      "CompanyID", "CompanyUser", "IsAdvanced")

  /**
   * One instance serves every required string field: ReportID, Title, FeatureKey and CreatedDate.
   * Moshi uses the trailing name only to label this lookup in its error messages.
   */
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "ReportID")

  /**
   * This has the same String type as stringAdapter but is typed as nullable. It backs
   * OriginReportID, Description, CompanyUserID and CompanyID, where a JSON null is kept as null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "OriginReportID")

  private val reportDefinitionAdapter: JsonAdapter<ReportDefinition> =
      moshi.adapter(ReportDefinition::class.java, emptySet(), "Definition")

  private val nullableObjectTypeAdapter: JsonAdapter<ObjectType?> =
      moshi.adapter(ObjectType::class.java, emptySet(), "ReportType")

  /**
   * Shared by IsMine, Favorited and IsAdvanced; a null read through it is turned into a
   * JsonDataException in fromJson.
   */
  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "IsMine")

  private val companyUserAdapter: JsonAdapter<CompanyUser> =
      moshi.adapter(CompanyUser::class.java, emptySet(), "CompanyUser")

  override fun toString(): String = "GeneratedJsonAdapter(UpdateReportBody)"

  /**
   * Required fields can fail in two ways. An explicit JSON null throws at once with "Non-null
   * value", and an absent key throws after the object ends with "Required property ... missing".
   * If a key appears twice, the later value overwrites the earlier one.
   */
  override fun fromJson(reader: JsonReader): UpdateReportBody {
    // Every local starts as null, so a null after the loop means the key never appeared (or, for
    // optional fields, was null).
    var reportID: String? = null
    var originReportID: String? = null
    var title: String? = null
    var description: String? = null
    var definition: ReportDefinition? = null
    var reportType: ObjectType? = null
    var isMine: Boolean? = null
    var favorited: Boolean? = null
    var featureKey: String? = null
    var createdDate: String? = null
    var companyUserID: String? = null
    var companyID: String? = null
    var companyUser: CompanyUser? = null
    var isAdvanced: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> reportID =
            stringAdapter.fromJson(reader) ?: throw JsonDataException(
                "Non-null value 'ReportID' was null at ${reader.path}")

        // For this optional field, null and absence both end as null without an error.
        1 -> originReportID = nullableStringAdapter.fromJson(reader)
        2 -> title =
            stringAdapter.fromJson(reader) ?: throw JsonDataException(
                "Non-null value 'Title' was null at ${reader.path}")

        3 -> description = nullableStringAdapter.fromJson(reader)
        4 -> definition =
            reportDefinitionAdapter.fromJson(reader) ?: throw JsonDataException(
                "Non-null value 'Definition' was null at ${reader.path}")

        5 -> reportType = nullableObjectTypeAdapter.fromJson(reader)
        6 -> isMine =
            booleanAdapter.fromJson(reader) ?: throw JsonDataException(
                "Non-null value 'IsMine' was null at ${reader.path}")

        7 -> favorited =
            booleanAdapter.fromJson(reader) ?: throw JsonDataException(
                "Non-null value 'Favorited' was null at ${reader.path}")

        8 -> featureKey =
            stringAdapter.fromJson(reader) ?: throw JsonDataException(
                "Non-null value 'FeatureKey' was null at ${reader.path}")

        9 -> createdDate =
            stringAdapter.fromJson(reader) ?: throw JsonDataException(
                "Non-null value 'CreatedDate' was null at ${reader.path}")

        10 -> companyUserID = nullableStringAdapter.fromJson(reader)
        11 -> companyID = nullableStringAdapter.fromJson(reader)
        12 -> companyUser =
            companyUserAdapter.fromJson(reader) ?: throw JsonDataException(
                "Non-null value 'CompanyUser' was null at ${reader.path}")

        13 -> isAdvanced =
            booleanAdapter.fromJson(reader) ?: throw JsonDataException(
                "Non-null value 'IsAdvanced' was null at ${reader.path}")

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value, nested objects and arrays included, so the loop
          // resumes at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Construction waits until the object is fully read, so key order in the input does not
    // matter. Kotlin evaluates the arguments left to right, so only the first missing required
    // property in this order is reported. For example, with both Title and IsMine absent, the
    // message names Title.
    return UpdateReportBody(
        ReportID = reportID ?: throw JsonDataException(
            "Required property 'ReportID' missing at ${reader.path}"),
        OriginReportID = originReportID,
        Title = title ?: throw JsonDataException("Required property 'Title' missing at ${reader.path}"),
        Description = description,
        Definition = definition ?: throw JsonDataException(
            "Required property 'Definition' missing at ${reader.path}"),
        ReportType = reportType,
        IsMine = isMine ?: throw JsonDataException(
            "Required property 'IsMine' missing at ${reader.path}"),
        Favorited = favorited ?: throw JsonDataException(
            "Required property 'Favorited' missing at ${reader.path}"),
        FeatureKey = featureKey ?: throw JsonDataException(
            "Required property 'FeatureKey' missing at ${reader.path}"),
        CreatedDate = createdDate ?: throw JsonDataException(
            "Required property 'CreatedDate' missing at ${reader.path}"),
        CompanyUserID = companyUserID,
        CompanyID = companyID,
        CompanyUser = companyUser ?: throw JsonDataException(
            "Required property 'CompanyUser' missing at ${reader.path}"),
        IsAdvanced = isAdvanced ?: throw JsonDataException(
            "Required property 'IsAdvanced' missing at ${reader.path}")
    )
  }

  /**
   * A null body throws instead of writing JSON null. Nullable fields are handed to their adapters
   * as null, and the writer's null handling decides whether those keys appear.
   */
  override fun toJson(writer: JsonWriter, _value: UpdateReportBody?) {
    if (_value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // The keys come out in the same order as the options table, whatever order the input had.
    writer.beginObject()
    writer.name("ReportID")
    stringAdapter.toJson(writer, _value.ReportID)
    writer.name("OriginReportID")
    nullableStringAdapter.toJson(writer, _value.OriginReportID)
    writer.name("Title")
    stringAdapter.toJson(writer, _value.Title)
    writer.name("Description")
    nullableStringAdapter.toJson(writer, _value.Description)
    writer.name("Definition")
    reportDefinitionAdapter.toJson(writer, _value.Definition)
    writer.name("ReportType")
    nullableObjectTypeAdapter.toJson(writer, _value.ReportType)
    writer.name("IsMine")
    booleanAdapter.toJson(writer, _value.IsMine)
    writer.name("Favorited")
    booleanAdapter.toJson(writer, _value.Favorited)
    writer.name("FeatureKey")
    stringAdapter.toJson(writer, _value.FeatureKey)
    writer.name("CreatedDate")
    stringAdapter.toJson(writer, _value.CreatedDate)
    writer.name("CompanyUserID")
    nullableStringAdapter.toJson(writer, _value.CompanyUserID)
    writer.name("CompanyID")
    nullableStringAdapter.toJson(writer, _value.CompanyID)
    writer.name("CompanyUser")
    companyUserAdapter.toJson(writer, _value.CompanyUser)
    writer.name("IsAdvanced")
    booleanAdapter.toJson(writer, _value.IsAdvanced)
    writer.endObject()
  }
}

/*
 * Converts ReportingShare to and from JSON objects for Moshi. fromJson matches each key against
 * options by index, hands the value to a per-type adapter taken from the Moshi instance, and
 * builds the object once the loop ends. toJson writes all five keys in a fixed order, and null
 * fields come out as JSON null.
 */
package com.ralrolix.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.ralrolix.odin.models.Role

/**
 * ReportingShareJsonAdapter
 *
 */
@kotlin.Suppress("unused")
class ReportingShareJsonAdapter(moshi: Moshi) : JsonAdapter<ReportingShare>() {

  /**
   * The index order here must match the when branches in fromJson: 0 is ReportingShareID and 4 is
   * CompanyUserID.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("ReportingShareID",
      "ReportID", "DashboardID", "RoleID", "CompanyUserID")

  /**
   * One non-null String adapter for the required ID; the nullable adapter below serves the three
   * optional string fields.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "ReportingShareID")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "ReportID")

  private val nullableRoleAdapter: JsonAdapter<Role?> = moshi.adapter(Role::class.java,
      emptySet(), "RoleID")

  override fun fromJson(reader: JsonReader): ReportingShare {
    reader.beginObject()
    var ReportingShareID: String? = null
    var ReportID: String? = null
    var DashboardID: String? = null
    var RoleID: Role? = null
    var CompanyUserID: String? = null
    while (reader.hasNext()) {
      // selectName returns the index of a key listed in options, or -1 for any other key.
      when (reader.selectName(options)) {
        0 -> {
          ReportingShareID = stringAdapter.fromJson(reader)
          // A JSON null for the ID is rejected here, before the loop ends, so the error names a
          // null value rather than a missing one.
          if (ReportingShareID == null) {
            throw JsonDataException("Non-null value 'ReportingShareID' was null at ${reader.path}")
          }
        }

        // For optional fields, an absent key and an explicit JSON null both leave the field null.
        1 -> ReportID = nullableStringAdapter.fromJson(reader)

        2 -> DashboardID = nullableStringAdapter.fromJson(reader)

        3 -> RoleID = nullableRoleAdapter.fromJson(reader)

        4 -> CompanyUserID = nullableStringAdapter.fromJson(reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // If a key appears twice, the later value overwrites the earlier one.
    reader.endObject()
    // If the input never contains ReportingShareID, the variable is still null here and the elvis
    // throw reports it as missing.
    return ReportingShare(
        ReportingShareID = ReportingShareID ?: throw JsonDataException(
            "Required property 'ReportingShareID' missing at ${reader.path}"),
        ReportID = ReportID,
        DashboardID = DashboardID,
        RoleID = RoleID,
        CompanyUserID = CompanyUserID
    )
  }

  override fun toJson(writer: JsonWriter, reportingShare: ReportingShare?) {
    // A null argument is refused, so callers that write nullable values must wrap the adapter with
    // nullSafe.
    if (reportingShare == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ReportingShareID")
    stringAdapter.toJson(writer, reportingShare.ReportingShareID)
    writer.name("ReportID")
    nullableStringAdapter.toJson(writer, reportingShare.ReportID)
    writer.name("DashboardID")
    nullableStringAdapter.toJson(writer, reportingShare.DashboardID)
    writer.name("RoleID")
    nullableRoleAdapter.toJson(writer, reportingShare.RoleID)
    writer.name("CompanyUserID")
    nullableStringAdapter.toJson(writer, reportingShare.CompanyUserID)
    writer.endObject()
  }

  override fun toString(): String = buildString(39) {
    append("GeneratedJsonAdapter(").append("ReportingShare").append(')')
  }
}

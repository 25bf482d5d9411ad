/*
 * Reads and writes a ShareDashboardResponse as a JSON object with four string keys and the integer
 * RoleID. fromJson stores each known key in a nullable local and skips unknown keys. It then
 * copies the values it found over a default instance, so any absent key keeps the data class
 * default. toJson always writes all five keys in a fixed order and rejects a null response.
 */
package com.ralrolix.models.dashboard

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ShareDashboardResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ShareDashboardResponse>() {
    /**
     * The when branches match these names by index, 0 for ReportingShareID through 4 for
     * CompanyUserID, so a reorder here needs the same change there.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ReportingShareID", "ReportID", "DashboardID", "RoleID", "CompanyUserID")
    /**
     * All four string properties share this one string adapter.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "ReportingShareID")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "RoleID")

    override fun fromJson(reader: JsonReader): ShareDashboardResponse {
        reader.beginObject()

        var ReportingShareID: String? = null
        var ReportID: String? = null
        var DashboardID: String? = null
        // Each local stays null until its key is read, which tells an absent key apart from a
        // value that was read.
        var RoleID: Int? = null
        var CompanyUserID: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    ReportingShareID = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'ReportingShareID' was null at ${reader.path}")
                }
                1 -> {
                    ReportID = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'ReportID' was null at ${reader.path}")
                }
                2 -> {
                    DashboardID = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'DashboardID' was null at ${reader.path}")
                }
                3 -> {
                    // A JSON null for any known key throws here and does not fall back to the
                    // default.
                    RoleID = intAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'RoleID' was null at ${reader.path}")
                }
                4 -> {
                    CompanyUserID = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'CompanyUserID' was null at ${reader.path}")
                }
            }
        }

        reader.endObject()

        // Example: {"RoleID": 3, "Note": "x"} skips Note and gives RoleID 3, with the other four
        // properties at their defaults.
        var result = ShareDashboardResponse()
        result = result.copy(
            ReportingShareID = ReportingShareID ?: result.ReportingShareID,
            ReportID = ReportID ?: result.ReportID,
            DashboardID = DashboardID ?: result.DashboardID,
            RoleID = RoleID ?: result.RoleID,
            CompanyUserID = CompanyUserID ?: result.CompanyUserID
        )

        return result
    }

    override fun toJson(writer: JsonWriter, value_: ShareDashboardResponse?) {
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ReportingShareID")
        stringAdapter.toJson(writer, value_.ReportingShareID)
        writer.name("ReportID")
        stringAdapter.toJson(writer, value_.ReportID)
        writer.name("DashboardID")
        stringAdapter.toJson(writer, value_.DashboardID)
        writer.name("RoleID")
        intAdapter.toJson(writer, value_.RoleID)
        writer.name("CompanyUserID")
        stringAdapter.toJson(writer, value_.CompanyUserID)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ShareDashboardResponse)"
}

/*
 * Reads and writes ReportingPreference as a JSON object through Moshi, with every field nullable.
 * fromJson matches each name to its position in options and decodes the value with a shared
 * nullable String or Boolean adapter, skipping unknown names. Absent and explicit-null fields both
 * end as null, so no input is rejected for a missing field. toJson writes all eight names in the
 * same order as options.
 */
package com.ralrolix.models.report.report

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi


class ReportingPreferenceJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ReportingPreference>() {
    /**
     * The position in this list is the branch number in fromJson, so the order must stay in step
     * with branches 0 to 7.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "ReportingPreferenceID", "ReportID", "DashboardID", "CompanyUserID",
        "Hidden", "FavoritedDate", "CreatedDate", "UpdatedDate"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "ReportingPreferenceID"
    )

    /**
     * javaObjectType asks Moshi for the boxed Boolean, whose adapter accepts JSON null, so Hidden
     * can decode to null instead of failing.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType, emptySet(),
        "Hidden"
    )

    override fun toString(): String {
        return "GeneratedJsonAdapter(ReportingPreference)"
    }

    override fun fromJson(reader: JsonReader): ReportingPreference {
        reader.beginObject()
        var reportingPreferenceID: String? = null
        var reportID: String? = null
        var dashboardID: String? = null
        var companyUserID: String? = null
        var hidden: Boolean? = null
        var favoritedDate: String? = null
        var createdDate: String? = null
        var updatedDate: String? = null
        // Each branch just assigns, so if a name repeats, the last value wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown names: skip both name and value so the next hasNext sees the
                    // following entry.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> reportingPreferenceID = nullableStringAdapter.fromJson(reader)
                1 -> reportID = nullableStringAdapter.fromJson(reader)
                2 -> dashboardID = nullableStringAdapter.fromJson(reader)
                3 -> companyUserID = nullableStringAdapter.fromJson(reader)
                4 -> hidden = nullableBooleanAdapter.fromJson(reader)
                5 -> favoritedDate = nullableStringAdapter.fromJson(reader)
                6 -> createdDate = nullableStringAdapter.fromJson(reader)
                7 -> updatedDate = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Unlike ReportVersionRaw, nothing is checked here: an empty object {} yields a preference
        // with all eight fields null.
        return ReportingPreference(reportingPreferenceID, reportID, dashboardID,
                companyUserID, hidden, favoritedDate, createdDate, updatedDate)
    }

    /**
     * Only a null preference itself throws; null fields pass through because both field adapters
     * accept null.
     */
    override fun toJson(writer: JsonWriter, preference: ReportingPreference?) {
        if (preference == null) {
            throw NullPointerException(
                "value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ReportingPreferenceID")
        nullableStringAdapter.toJson(writer, preference.ReportingPreferenceID)
        writer.name("ReportID")
        nullableStringAdapter.toJson(writer, preference.ReportID)
        writer.name("DashboardID")
        nullableStringAdapter.toJson(writer, preference.DashboardID)
        writer.name("CompanyUserID")
        nullableStringAdapter.toJson(writer, preference.CompanyUserID)
        writer.name("Hidden")
        nullableBooleanAdapter.toJson(writer, preference.Hidden)
        writer.name("FavoritedDate")
        nullableStringAdapter.toJson(writer, preference.FavoritedDate)
        writer.name("CreatedDate")
        nullableStringAdapter.toJson(writer, preference.CreatedDate)
        writer.name("UpdatedDate")
        nullableStringAdapter.toJson(writer, preference.UpdatedDate)
        writer.endObject()
    }
}

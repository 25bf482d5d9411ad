/*
 * Converts dashboard JSON objects to DashboardRaw and back with Moshi, reading keys by index and
 * writing all twenty-one properties in a fixed order. fromJson walks the object once and stores
 * each recognised key in a local variable. It then builds a default DashboardRaw from the four
 * required booleans and CompanyUser, and overlays the other values with copy. The per-field
 * adapters are fetched from the Moshi instance once, at construction, and both directions share
 * them. Nested DashboardRaw objects under Versions go back through whatever adapter that Moshi
 * instance holds for DashboardRaw.
 */
package com.ralrolix.models.dashboard

import com.ralrolix.models.ObjectType
import com.ralrolix.models.ReportingShare
import com.ralrolix.models.report.report.ReportRaw
import com.ralrolix.models.report.report.ReportingPreference
import com.ralrolix.odin.models.CompanyUser
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class DashboardRawJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DashboardRaw>() {
    /**
     * Each name's position in this list is the index that selectName returns, so the when branches
     * in fromJson depend on this exact order. Inserting a name in the middle shifts every later
     * branch: a new name at position 4 would send Title's value into the Description branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("DashboardID",
        "OriginDashboardID", "CompanyUserID", "CompanyID", "Title", "Description", "FeatureKey",
        "DashboardType", "Company", "DashboardReports", "Versions", "Reports",
        "DisplayCreatedDate", "DisplayModifiedDate", "Favorited", "Hidden", "IsMine", "IsNew",
        "ReportingPreferences", "ReportingShares", "CompanyUser")

    /**
     * This adapter and nullableStringAdapter are looked up for the same String type, and the third
     * argument only labels the lookup. The difference in nullability comes from the null checks in
     * fromJson, not from Moshi.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "DashboardID")

    /**
     * Shared by every optional String field, although it is labelled with OriginDashboardID.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "OriginDashboardID")

    private val objectTypeAdapter: JsonAdapter<ObjectType> =
        moshi.adapter(ObjectType::class.java, emptySet(), "DashboardType")

    private val nullableCompanyAdapter: JsonAdapter<Company?> =
        moshi.adapter(Company::class.java, emptySet(), "Company")

    private val nullableListOfDashboardReportAdapter: JsonAdapter<List<DashboardReport>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, DashboardReport::class.java),
            emptySet(), "DashboardReports")

    /**
     * Versions holds nested DashboardRaw objects, so reading it parses each element as a full
     * DashboardRaw.
     */
    private val nullableListOfDashboardRawAdapter: JsonAdapter<List<DashboardRaw>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, DashboardRaw::class.java),
            emptySet(), "Versions")

    /**
     * Declared non-null: a JSON null under Reports throws in fromJson, while a missing key leaves
     * the constructor default.
     */
    private val listOfReportRawAdapter: JsonAdapter<List<ReportRaw>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ReportRaw::class.java),
            emptySet(), "Reports")

    /**
     * Primitive boolean adapter used for all four flags: Favorited, Hidden, IsMine and IsNew.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "Favorited")

    private val nullableListOfReportingPreferenceAdapter: JsonAdapter<List<ReportingPreference>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ReportingPreference::class.java),
            emptySet(), "ReportingPreferences")

    private val nullableListOfReportingShareAdapter: JsonAdapter<List<ReportingShare>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ReportingShare::class.java),
            emptySet(), "ReportingShares")

    private val nullableCompanyUserAdapter: JsonAdapter<CompanyUser?> =
        moshi.adapter(CompanyUser::class.java, emptySet(), "CompanyUser")

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): DashboardRaw {
        // Each local stays null until its key is read, so for the non-null fields null here means
        // absent, and the copy below then falls back to the DashboardRaw default.
        var DashboardID: String? = null
        var OriginDashboardID: String? = null
        var CompanyUserID: String? = null
        var CompanyID: String? = null
        var Title: String? = null
        var Description: String? = null
        var FeatureKey: String? = null
        var DashboardType: ObjectType? = null
        var Company: Company? = null
        var DashboardReports: List<DashboardReport>? = null
        var Versions: List<DashboardRaw>? = null
        var Reports: List<ReportRaw>? = null
        var DisplayCreatedDate: String? = null
        var DisplayModifiedDate: String? = null
        var ReportingPreferences: List<ReportingPreference>? = null
        var ReportingShares: List<ReportingShare>? = null
        var CompanyUser: CompanyUser? = null

        // These flags separate an explicit JSON null from an absent key for the nullable fields.
        // With the flag set, the parsed value (even null) replaces the default; without it, the
        // default stays. For example, {"Title": null} yields Title = null, while omitting Title
        // keeps result.Title.
        var OriginDashboardID_set = false
        var CompanyUserID_set = false
        var CompanyID_set = false
        var Title_set = false
        var Description_set = false
        var FeatureKey_set = false
        var Company_set = false
        var DashboardReports_set = false
        var Versions_set = false
        var DisplayCreatedDate_set = false
        var DisplayModifiedDate_set = false
        var ReportingPreferences_set = false
        var ReportingShares_set = false

        // The required booleans are held as Boolean? so that a missing key can be detected after
        // the loop, because they have no default to fall back on.
        var Favorited_value: Boolean? = null
        var Hidden_value: Boolean? = null
        var IsMine_value: Boolean? = null
        var IsNew_value: Boolean? = null

        reader.beginObject()
        // A key that appears twice is read twice and the later value wins, including a later null
        // for a flagged field.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A DashboardID that is present but null fails immediately; an absent one
                    // keeps the default through the copy below.
                    val _DashboardID = stringAdapter.fromJson(reader)
                    if (_DashboardID == null) {
                        throw JsonDataException("Non-null value 'DashboardID' was null at ${reader.path}")
                    } else {
                        DashboardID = _DashboardID
                    }
                }
                1 -> {
                    // Nullable fields accept a JSON null without error; the flag only records that
                    // the key was seen.
                    val o = nullableStringAdapter.fromJson(reader)
                    OriginDashboardID = o
                    OriginDashboardID_set = true
                }
                2 -> {
                    val o = nullableStringAdapter.fromJson(reader)
                    CompanyUserID = o
                    CompanyUserID_set = true
                }
                3 -> {
                    val o = nullableStringAdapter.fromJson(reader)
                    CompanyID = o
                    CompanyID_set = true
                }
                4 -> {
                    val o = nullableStringAdapter.fromJson(reader)
                    Title = o
                    Title_set = true
                }
                5 -> {
                    val o = nullableStringAdapter.fromJson(reader)
                    Description = o
                    Description_set = true
                }
                6 -> {
                    val o = nullableStringAdapter.fromJson(reader)
                    FeatureKey = o
                    FeatureKey_set = true
                }
                7 -> {
                    // Same rule as DashboardID: null throws, and absence keeps the default
                    // DashboardType.
                    val _DashboardType = objectTypeAdapter.fromJson(reader)
                    if (_DashboardType == null) {
                        throw JsonDataException("Non-null value 'DashboardType' was null at ${reader.path}")
                    } else {
                        DashboardType = _DashboardType
                    }
                }
                8 -> {
                    val o = nullableCompanyAdapter.fromJson(reader)
                    Company = o
                    Company_set = true
                }
                9 -> {
                    val o = nullableListOfDashboardReportAdapter.fromJson(reader)
                    DashboardReports = o
                    DashboardReports_set = true
                }
                10 -> {
                    val o = nullableListOfDashboardRawAdapter.fromJson(reader)
                    Versions = o
                    Versions_set = true
                }
                11 -> {
                    val v = listOfReportRawAdapter.fromJson(reader)

                    if (v == null) {
                        throw JsonDataException("Non-null value 'Reports' was null at ${reader.path}")
                    }

                    Reports = v
                }
                12 -> {
                    val o = nullableStringAdapter.fromJson(reader)
                    DisplayCreatedDate = o
                    DisplayCreatedDate_set = true
                }
                13 -> {
                    val o = nullableStringAdapter.fromJson(reader)
                    DisplayModifiedDate = o
                    DisplayModifiedDate_set = true
                }
                14 -> {
                    // Null fails here; absence is caught only after endObject, in the checks
                    // below.
                    val v = booleanAdapter.fromJson(reader)

                    if (v == null) {
                        throw JsonDataException("Non-null value 'Favorited' was null at ${reader.path}")
                    }

                    Favorited_value = v
                }
                15 -> {
                    val v = booleanAdapter.fromJson(reader)

                    if (v == null) {
                        throw JsonDataException("Non-null value 'Hidden' was null at ${reader.path}")
                    }

                    Hidden_value = v
                }
                16 -> {
                    val v = booleanAdapter.fromJson(reader)

                    if (v == null) {
                        throw JsonDataException("Non-null value 'IsMine' was null at ${reader.path}")
                    }

                    IsMine_value = v
                }
                17 -> {
                    val v = booleanAdapter.fromJson(reader)

                    if (v == null) {
                        throw JsonDataException("Non-null value 'IsNew' was null at ${reader.path}")
                    }

                    IsNew_value = v
                }
                18 -> {
                    val o = nullableListOfReportingPreferenceAdapter.fromJson(reader)
                    ReportingPreferences = o
                    ReportingPreferences_set = true
                }
                19 -> {
                    val o = nullableListOfReportingShareAdapter.fromJson(reader)
                    ReportingShares = o
                    ReportingShares_set = true
                }
                20 -> {
                    // Passed straight to the constructor below, so no "set" flag is needed.
                    CompanyUser = nullableCompanyUserAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value, including any nested arrays or objects,
                    // so the reader lands on the next name.
                    reader.skipValue()
                }
            }
        }
        // The required-flag checks run only after endObject, because the keys may arrive in any
        // order and all of them must be seen first.
        reader.endObject()

        // The checks run in this order, so when several flags are missing only Favorited is
        // reported.
        if (Favorited_value == null) {
            throw JsonDataException("Required property 'Favorited' missing at ${reader.path}")
        }

        if (Hidden_value == null) {
            throw JsonDataException("Required property 'Hidden' missing at ${reader.path}")
        }

        if (IsMine_value == null) {
            throw JsonDataException("Required property 'IsMine' missing at ${reader.path}")
        }

        if (IsNew_value == null) {
            throw JsonDataException("Required property 'IsNew' missing at ${reader.path}")
        }

        // Only the required flags and CompanyUser go through the constructor, and every other
        // argument takes its default here. An absent CompanyUser key passes null, overriding any
        // default the constructor has for it.
        val result = DashboardRaw(
            Favorited = Favorited_value,
            Hidden = Hidden_value,
            IsMine = IsMine_value,
            IsNew = IsNew_value,
            CompanyUser = CompanyUser,
        )

        // copy overlays the parsed values on the defaulted result. Non-null fields use ?:, so
        // absence keeps the default; flagged fields use their flag, so an explicit null wins.
        // Example: JSON with only the four flags and "Reports": [] returns defaults for everything
        // except Reports and the flags.
        return result.copy(
            DashboardID = DashboardID ?: result.DashboardID,
            OriginDashboardID = if (OriginDashboardID_set) OriginDashboardID else
                result.OriginDashboardID,
            CompanyUserID = if (CompanyUserID_set) CompanyUserID else result.CompanyUserID,
            CompanyID = if (CompanyID_set) CompanyID else result.CompanyID,
            Title = if (Title_set) Title else result.Title,
            Description = if (Description_set) Description else result.Description,
            FeatureKey = if (FeatureKey_set) FeatureKey else result.FeatureKey,
            DashboardType = DashboardType ?: result.DashboardType,
            Company = if (Company_set) Company else result.Company,
            DashboardReports = if (DashboardReports_set) DashboardReports else
                result.DashboardReports,
            Versions = if (Versions_set) Versions else result.Versions,
            Reports = Reports ?: result.Reports,
            DisplayCreatedDate = if (DisplayCreatedDate_set) DisplayCreatedDate else
                result.DisplayCreatedDate,
            DisplayModifiedDate = if (DisplayModifiedDate_set) DisplayModifiedDate else
                result.DisplayModifiedDate,
            ReportingPreferences = if (ReportingPreferences_set) ReportingPreferences else
                result.ReportingPreferences,
            ReportingShares = if (ReportingShares_set) ReportingShares else result.ReportingShares
        )
    }

    /**
     * Writes every property, including the nullable ones. Whether a null appears as null or is
     * dropped along with its name depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: DashboardRaw?) {
        // A top-level null is rejected; wrapping this adapter with nullSafe() writes null instead.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("DashboardID")
        stringAdapter.toJson(writer, value.DashboardID)
        writer.name("OriginDashboardID")
        nullableStringAdapter.toJson(writer, value.OriginDashboardID)
        writer.name("CompanyUserID")
        nullableStringAdapter.toJson(writer, value.CompanyUserID)
        writer.name("CompanyID")
        nullableStringAdapter.toJson(writer, value.CompanyID)
        writer.name("Title")
        nullableStringAdapter.toJson(writer, value.Title)
        writer.name("Description")
        nullableStringAdapter.toJson(writer, value.Description)
        writer.name("FeatureKey")
        nullableStringAdapter.toJson(writer, value.FeatureKey)
        writer.name("DashboardType")
        objectTypeAdapter.toJson(writer, value.DashboardType)
        writer.name("Company")
        nullableCompanyAdapter.toJson(writer, value.Company)
        writer.name("DashboardReports")
        nullableListOfDashboardReportAdapter.toJson(writer, value.DashboardReports)
        writer.name("Versions")
        nullableListOfDashboardRawAdapter.toJson(writer, value.Versions)
        writer.name("Reports")
        listOfReportRawAdapter.toJson(writer, value.Reports)
        writer.name("DisplayCreatedDate")
        nullableStringAdapter.toJson(writer, value.DisplayCreatedDate)
        writer.name("DisplayModifiedDate")
        nullableStringAdapter.toJson(writer, value.DisplayModifiedDate)
        // The key order in the output follows these calls, not the order in options, so changing
        // one does not require changing the other.
        writer.name("Favorited")
        booleanAdapter.toJson(writer, value.Favorited)
        writer.name("Hidden")
        booleanAdapter.toJson(writer, value.Hidden)
        writer.name("IsMine")
        booleanAdapter.toJson(writer, value.IsMine)
        writer.name("IsNew")
        booleanAdapter.toJson(writer, value.IsNew)
        writer.name("ReportingPreferences")
        nullableListOfReportingPreferenceAdapter.toJson(writer, value.ReportingPreferences)
        writer.name("ReportingShares")
        nullableListOfReportingShareAdapter.toJson(writer, value.ReportingShares)
        writer.name("CompanyUser")
        nullableCompanyUserAdapter.toJson(writer, value.CompanyUser)
        writer.endObject()
    }

    /**
     * The capacity of 40 only pre-sizes the builder; GeneratedJsonAdapter(DashboardRaw) is 34
     * characters.
     */
    override fun toString(): String {
        return buildString(40) {
            append("GeneratedJsonAdapter(").append("DashboardRaw").append(")")
        }
    }
}

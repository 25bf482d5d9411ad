/*
 * Converts ReportRaw to and from a JSON object whose keys are the PascalCase property names. The
 * constructor asks Moshi once for a delegate adapter per field type. fromJson matches each key by
 * its position in the options table and stores the value in a local variable. It then builds a
 * ReportRaw from Definition alone and uses copy to overlay the parsed values on that object's
 * defaults. toJson writes all 23 keys, in the same order, through the same delegates.
 */
package com.ralrolix.models.report.report

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.ralrolix.models.ObjectType
import com.ralrolix.models.ReportingShare
import com.ralrolix.odin.models.CompanyUser

/**
 * The Moshi instance is used only in the field initialisers to look up delegates; no state changes
 * after construction, so every read and write runs against the same fixed set of adapters.
 */
internal class ReportRawJsonAdapter(
        moshi: Moshi
) : JsonAdapter<ReportRaw>() {
    /**
     * selectName returns a key's position in this list, and the when branches in fromJson are
     * numbered by that position. Inserting a name mid-list would shift every later branch onto the
     * wrong field. Names match exactly, case included.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ReportID", "OriginReportID",
            "CreatedDate", "ModifiedDate", "IsDeleted", "CompanyUserID",
            "CompanyID", "Definition", "Title", "Description", "FeatureKey",
            "ReportType", "IsAdvanced", "IsMine", "IsNew", "CompanyUser",
            "ReportingPreferences", "ReportingShares", "Versions",
            "DisplayCreatedDate", "DisplayModifiedDate", "Favorited", "Hidden")

    /**
     * The last argument only names the field in Moshi's lookup errors. This one String adapter
     * also serves CreatedDate, Title, FeatureKey and DisplayCreatedDate, whose branches throw on a
     * JSON null.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
            String::class.java,
            emptySet(),
            "ReportID")

    /**
     * Used for the string fields whose JSON null is kept as null rather than rejected.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
            String::class.java,
            emptySet(),
            "OriginReportID")

    /**
     * Fields read with this adapter hold a non-null Boolean, so a JSON null for them ends in the
     * JsonDataException throw below instead of becoming false.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
            Boolean::class.javaPrimitiveType!!,
            emptySet(),
            "IsDeleted")

    /**
     * Definition is the only field that must be present in the JSON; every other field can fall
     * back to a ReportRaw default.
     */
    private val reportDefinitionAdapter: JsonAdapter<ReportDefinition> = moshi.adapter(
            ReportDefinition::class.java,
            emptySet(),
            "Definition")

    private val nullableObjectTypeAdapter: JsonAdapter<ObjectType?> = moshi.adapter(
            ObjectType::class.java,
            emptySet(),
            "ReportType")

    private val nullableCompanyUserAdapter: JsonAdapter<CompanyUser?> = moshi.adapter(
            CompanyUser::class.java,
            emptySet(),
            "CompanyUser")

    /**
     * Types.newParameterizedType carries the element type, so Moshi builds a list adapter that
     * decodes each element as ReportingPreference rather than as an untyped map.
     */
    private val listOfReportingPreferenceAdapter:
            JsonAdapter<List<ReportingPreference>> = moshi.adapter(
                    Types.newParameterizedType(
                            List::class.java,
                            ReportingPreference::class.java),
                    emptySet(),
                    "ReportingPreferences")

    private val listOfReportingShareAdapter: JsonAdapter<List<ReportingShare>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, ReportingShare::class.java),
                    emptySet(),
                    "ReportingShares")

    /**
     * Like the other list fields, a JSON null here throws, while a missing key leaves the
     * ReportRaw default in place.
     */
    private val listOfReportVersionRawAdapter: JsonAdapter<List<ReportVersionRaw>> =
            moshi.adapter(
                    Types.newParameterizedType(
                            List::class.java,
                            ReportVersionRaw::class.java),
                    emptySet(),
                    "Versions")

    /**
     * Reads one JSON object. If a key appears twice, the later value overwrites the earlier one.
     * An unknown key is skipped. A JSON null for a non-null field throws at once. Once the object
     * is closed, each value that was never set falls back to a default. Example: {"Definition":
     * {...}, "Title": "Q1"} yields a ReportRaw with Title "Q1", and every other property takes the
     * value the constructor gives it.
     */
    override fun fromJson(reader: JsonReader): ReportRaw {
        reader.beginObject()

        // Each local starts as null so that "key absent" can be detected after the loop. For
        // non-null fields, null can only mean the key was missing, because a JSON null already
        // threw in its branch.
        var reportID: String? = null
        var originReportID: String? = null
        var createdDate: String? = null
        var modifiedDate: String? = null
        var isDeleted: Boolean? = null
        var companyUserID: String? = null
        var companyID: String? = null
        var definition: ReportDefinition? = null
        var title: String? = null
        var description: String? = null
        var featureKey: String? = null
        var reportType: ObjectType? = null
        var isAdvanced: Boolean? = null
        var isMine: Boolean? = null
        var isNew: Boolean? = null
        var companyUser: CompanyUser? = null
        var reportingPreferences: List<ReportingPreference>? = null
        var reportingShares: List<ReportingShare>? = null
        var versions: List<ReportVersionRaw>? = null
        var displayCreatedDate: String? = null
        var displayModifiedDate: String? = null
        var favorited: Boolean? = null
        var hidden: Boolean? = null

        // Nullable properties need a flag so an explicit null overrides the default
        var originReportIDSet = false
        var modifiedDateSet = false
        var companyUserIDSet = false
        var companyIDSet = false
        var descriptionSet = false
        var reportTypeSet = false
        var companyUserSet = false
        var displayModifiedDateSet = false

        // hasNext turns false at the closing brace, so the loop consumes exactly the name/value
        // pairs of this object.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Both the name and its value must be consumed, whether the value is a scalar,
                    // array or object, or the next selectName would read a value as a name.
                    reader.skipName()
                    reader.skipValue()
                    continue
                }
                // Example: {"ReportID": null} stops parsing here with a JsonDataException that
                // carries the reader's current path.
                0 -> reportID = stringAdapter.fromJson(reader) ?:
                throw JsonDataException("Non-null value 'ReportID' was null at " +
                        reader.path)
                // The flag is set even when the value is null, so an explicit "OriginReportID":
                // null ends up as null instead of being replaced by the default in copy.
                1 -> {
                    originReportID = nullableStringAdapter.fromJson(reader)
                    originReportIDSet = true
                }
                2 -> createdDate = stringAdapter.fromJson(reader) ?:
                throw JsonDataException("Non-null value 'CreatedDate' was null at " +
                        reader.path)
                3 -> {
                    modifiedDate = nullableStringAdapter.fromJson(reader)
                    modifiedDateSet = true
                }
                4 -> isDeleted = booleanAdapter.fromJson(reader) ?:
                throw JsonDataException("Non-null value 'IsDeleted' was null at " +
                        reader.path)
                5 -> {
                    companyUserID = nullableStringAdapter.fromJson(reader)
                    companyUserIDSet = true
                }
                6 -> {
                    companyID = nullableStringAdapter.fromJson(reader)
                    companyIDSet = true
                }
                7 -> definition = reportDefinitionAdapter.fromJson(reader) ?:
                throw JsonDataException("Non-null value 'Definition' was null at " +
                        reader.path)
                8 -> title = stringAdapter.fromJson(reader) ?:
                throw JsonDataException("Non-null value 'Title' was null at " +
                        reader.path)
                9 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    descriptionSet = true
                }
                10 -> featureKey = stringAdapter.fromJson(reader) ?:
                throw JsonDataException("Non-null value 'FeatureKey' was null at " +
                        reader.path)
                11 -> {
                    reportType = nullableObjectTypeAdapter.fromJson(reader)
                    reportTypeSet = true
                }
                12 -> isAdvanced = booleanAdapter.fromJson(reader) ?:
                throw JsonDataException("Non-null value 'IsAdvanced' was null at " +
                        reader.path)
                13 -> isMine = booleanAdapter.fromJson(reader) ?:
                throw JsonDataException("Non-null value 'IsMine' was null at " +
                        reader.path)
                14 -> isNew = booleanAdapter.fromJson(reader) ?:
                throw JsonDataException("Non-null value 'IsNew' was null at " +
                        reader.path)
                15 -> {
                    companyUser = nullableCompanyUserAdapter.fromJson(reader)
                    companyUserSet = true
                }
                16 -> reportingPreferences =
                        listOfReportingPreferenceAdapter.fromJson(reader) ?:
                        throw JsonDataException(
                                "Non-null value 'ReportingPreferences' was " +
                                        "null at " + reader.path)
                17 -> reportingShares = listOfReportingShareAdapter.fromJson(
                        reader) ?: throw JsonDataException(
                        "Non-null value 'ReportingShares' was null at " +
                                reader.path)
                18 -> versions = listOfReportVersionRawAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'Versions' was null at " +
                        reader.path)
                19 -> displayCreatedDate = stringAdapter.fromJson(reader) ?:
                throw JsonDataException("Non-null value 'DisplayCreatedDate' was null at " +
                        reader.path)
                20 -> {
                    displayModifiedDate =
                            nullableStringAdapter.fromJson(reader)
                    displayModifiedDateSet = true
                }
                21 -> favorited = booleanAdapter.fromJson(reader) ?:
                throw JsonDataException("Non-null value 'Favorited' was null at " +
                        reader.path)
                22 -> hidden = booleanAdapter.fromJson(reader) ?:
                throw JsonDataException("Non-null value 'Hidden' was null at " +
                        reader.path)
            }
        }
        // Consumes the closing brace. It must come after the loop and before the result is built,
        // so the reader is left positioned after this object.
        reader.endObject()

        // Definition can only be null here if its key never appeared, since a JSON null already
        // threw in branch 7.
        definition = definition ?: throw JsonDataException(
                "Required property 'Definition' missing at " + reader.path)

        // Every constructor parameter except Definition takes its default value. right serves only
        // as the source of defaults for the copy below.
        val right = ReportRaw(Definition = definition)

        // Non-null fields merge with ?: because null means "not sent". Nullable fields use their
        // Set flag because null may be a real value. Example: with Description sent as null and
        // Title absent, Description becomes null and Title keeps right.Title.
        return right.copy(
                ReportID = reportID ?: right.ReportID,
                OriginReportID =
                        if (!originReportIDSet) right.OriginReportID else
                            originReportID,
                CreatedDate = createdDate ?: right.CreatedDate,
                ModifiedDate =
                        if (!modifiedDateSet) right.ModifiedDate else
                            modifiedDate,
                IsDeleted = isDeleted ?: right.IsDeleted,
                CompanyUserID =
                        if (!companyUserIDSet) right.CompanyUserID else
                            companyUserID,
                CompanyID =
                        if (!companyIDSet) right.CompanyID else companyID,
                Title = title ?: right.Title,
                Description =
                        if (!descriptionSet) right.Description else description,
                FeatureKey = featureKey ?: right.FeatureKey,
                ReportType =
                        if (!reportTypeSet) right.ReportType else reportType,
                IsAdvanced = isAdvanced ?: right.IsAdvanced,
                IsMine = isMine ?: right.IsMine,
                IsNew = isNew ?: right.IsNew,
                CompanyUser =
                        if (!companyUserSet) right.CompanyUser else companyUser,
                ReportingPreferences =
                        reportingPreferences ?: right.ReportingPreferences,
                ReportingShares = reportingShares ?: right.ReportingShares,
                Versions = versions ?: right.Versions,
                DisplayCreatedDate =
                        displayCreatedDate ?: right.DisplayCreatedDate,
                DisplayModifiedDate =
                        if (!displayModifiedDateSet) right.DisplayModifiedDate
                        else displayModifiedDate,
                Favorited = favorited ?: right.Favorited,
                Hidden = hidden ?: right.Hidden)
    }

    /**
     * Writes every property in the options order. Nullable fields go through delegates that emit a
     * JSON null; whether the name/null pair survives depends on the writer's serializeNulls
     * setting.
     */
    override fun toJson(writer: JsonWriter, value: ReportRaw?) {
        // A null report is rejected rather than written as JSON null. Callers that need null
        // support wrap this adapter with nullSafe(), as the message says.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() " +
                    "to write nullable values.")
        }

        writer.beginObject()
        writer.name("ReportID")
        stringAdapter.toJson(writer, value.ReportID)
        writer.name("OriginReportID")
        nullableStringAdapter.toJson(writer, value.OriginReportID)
        writer.name("CreatedDate")
        stringAdapter.toJson(writer, value.CreatedDate)
        writer.name("ModifiedDate")
        nullableStringAdapter.toJson(writer, value.ModifiedDate)
        writer.name("IsDeleted")
        booleanAdapter.toJson(writer, value.IsDeleted)
        writer.name("CompanyUserID")
        nullableStringAdapter.toJson(writer, value.CompanyUserID)
        writer.name("CompanyID")
        nullableStringAdapter.toJson(writer, value.CompanyID)
        writer.name("Definition")
        reportDefinitionAdapter.toJson(writer, value.Definition)
        writer.name("Title")
        stringAdapter.toJson(writer, value.Title)
        writer.name("Description")
        nullableStringAdapter.toJson(writer, value.Description)
        writer.name("FeatureKey")
        stringAdapter.toJson(writer, value.FeatureKey)
        writer.name("ReportType")
        nullableObjectTypeAdapter.toJson(writer, value.ReportType)
        writer.name("IsAdvanced")
        booleanAdapter.toJson(writer, value.IsAdvanced)
        writer.name("IsMine")
        booleanAdapter.toJson(writer, value.IsMine)
        writer.name("IsNew")
        booleanAdapter.toJson(writer, value.IsNew)
        writer.name("CompanyUser")
        nullableCompanyUserAdapter.toJson(writer, value.CompanyUser)
        writer.name("ReportingPreferences")
        listOfReportingPreferenceAdapter.toJson(
                writer,
                value.ReportingPreferences)
        writer.name("ReportingShares")
        listOfReportingShareAdapter.toJson(
                writer,
                value.ReportingShares)
        writer.name("Versions")
        listOfReportVersionRawAdapter.toJson(writer, value.Versions)
        writer.name("DisplayCreatedDate")
        stringAdapter.toJson(writer, value.DisplayCreatedDate)
        writer.name("DisplayModifiedDate")
        nullableStringAdapter.toJson(writer, value.DisplayModifiedDate)
        writer.name("Favorited")
        booleanAdapter.toJson(writer, value.Favorited)
        writer.name("Hidden")
        booleanAdapter.toJson(writer, value.Hidden)
        writer.endObject()
    }

    /**
     * Label shown when the adapter itself is printed.
     */
    override fun toString(): String = "GeneratedJsonAdapter(ReportRaw)"
}

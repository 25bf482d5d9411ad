package com.ralrolix.models.report.report

import c.i.b.h_2
import c.i.b.j_2
import c.i.b.m_2
import c.i.b.s
import c.i.b.v
import c.i.b.y

import com.ralrolix.models.ObjectType
import com.ralrolix.models.ReportingShare
import com.ralrolix.odin.models.CompanyUser

/**
 * Adapter for ReportRaw. Fields may arrive in any order, unknown names are skipped, and any field
 * left out keeps the default that ReportRaw's constructor gives it.
 */
internal class ReportRawJsonAdapter(
        moshi: v
) : h_2<ReportRaw>() {
    /**
     * The index of each name here is the branch number in fromJson's when. Inserting or reordering
     * a name shifts every later index, so both must change together.
     */
    private val options: m_2.a_2 = m_2.a_2.a("ReportID", "OriginReportID",
            "CreatedDate", "ModifiedDate", "IsDeleted", "CompanyUserID",
            "CompanyID", "Definition", "Title", "Description", "FeatureKey",
            "ReportType", "IsAdvanced", "IsMine", "IsNew", "CompanyUser",
            "ReportingPreferences", "ReportingShares", "Versions",
            "DisplayCreatedDate", "DisplayModifiedDate", "Favorited", "Hidden")

    /**
     * One adapter per type is shared by every field of that type. The name passed is only the
     * first field that uses it.
     */
    private val stringAdapter: h_2<String> = moshi.f(
            String::class.java,
            emptySet(),
            "ReportID")

    private val nullableStringAdapter: h_2<String?> = moshi.f(
            String::class.java,
            emptySet(),
            "OriginReportID")

    /**
     * Fields read with this adapter hold a non-null Boolean, so a JSON null for them ends in the
     * j_2 throw below instead of becoming false.
     */
    private val booleanAdapter: h_2<Boolean> = moshi.f(
            Boolean::class.javaPrimitiveType!!,
            emptySet(),
            "IsDeleted")

    private val reportDefinitionAdapter: h_2<ReportDefinition> = moshi.f(
            ReportDefinition::class.java,
            emptySet(),
            "Definition")

    private val nullableObjectTypeAdapter: h_2<ObjectType?> = moshi.f(
            ObjectType::class.java,
            emptySet(),
            "ReportType")

    private val nullableCompanyUserAdapter: h_2<CompanyUser?> = moshi.f(
            CompanyUser::class.java,
            emptySet(),
            "CompanyUser")

    private val listOfReportingPreferenceAdapter:
            h_2<List<ReportingPreference>> = moshi.f(
                    y.j(
                            List::class.java,
                            ReportingPreference::class.java),
                    emptySet(),
                    "ReportingPreferences")

    private val listOfReportingShareAdapter: h_2<List<ReportingShare>> =
            moshi.f(y.j(List::class.java, ReportingShare::class.java),
                    emptySet(),
                    "ReportingShares")

    private val listOfReportVersionRawAdapter: h_2<List<ReportVersionRaw>> =
            moshi.f(
                    y.j(
                            List::class.java,
                            ReportVersionRaw::class.java),
                    emptySet(),
                    "Versions")

    /**
     * Reads one JSON object into ReportRaw. Non-null fields fail on an explicit null, and
     * Definition is the only field that must be present.
     */
    override fun fromJson(reader: m_2): ReportRaw {
        reader.e()

        // Null in these locals means the field was not seen. For non-null fields that is enough,
        // because a real null value already threw.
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

        // Duplicate keys are allowed, and the last occurrence wins.
        while (reader.v()) {
            when (reader.n0(options)) {
                -1 -> {
                    // -1 is an unknown name. The name and its whole value are skipped so that
                    // extra server fields do not stop parsing.
                    reader.r0()
                    reader.s0()
                    continue
                }
                // An explicit null fails here and names the JSON path of the value.
                0 -> reportID = stringAdapter.fromJson(reader) ?:
                throw j_2("Non-null value 'ReportID' was null at " +
                        reader.m())
                1 -> {
                    // The flag is set even when the value read is null, so the null overrides the
                    // default.
                    originReportID = nullableStringAdapter.fromJson(reader)
                    originReportIDSet = true
                }
                2 -> createdDate = stringAdapter.fromJson(reader) ?:
                throw j_2("Non-null value 'CreatedDate' was null at " +
                        reader.m())
                3 -> {
                    modifiedDate = nullableStringAdapter.fromJson(reader)
                    modifiedDateSet = true
                }
                4 -> isDeleted = booleanAdapter.fromJson(reader) ?:
                throw j_2("Non-null value 'IsDeleted' was null at " +
                        reader.m())
                5 -> {
                    companyUserID = nullableStringAdapter.fromJson(reader)
                    companyUserIDSet = true
                }
                6 -> {
                    companyID = nullableStringAdapter.fromJson(reader)
                    companyIDSet = true
                }
                7 -> definition = reportDefinitionAdapter.fromJson(reader) ?:
                throw j_2("Non-null value 'Definition' was null at " +
                        reader.m())
                8 -> title = stringAdapter.fromJson(reader) ?:
                throw j_2("Non-null value 'Title' was null at " +
                        reader.m())
                9 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    descriptionSet = true
                }
                10 -> featureKey = stringAdapter.fromJson(reader) ?:
                throw j_2("Non-null value 'FeatureKey' was null at " +
                        reader.m())
                11 -> {
                    reportType = nullableObjectTypeAdapter.fromJson(reader)
                    reportTypeSet = true
                }
                12 -> isAdvanced = booleanAdapter.fromJson(reader) ?:
                throw j_2("Non-null value 'IsAdvanced' was null at " +
                        reader.m())
                13 -> isMine = booleanAdapter.fromJson(reader) ?:
                throw j_2("Non-null value 'IsMine' was null at " +
                        reader.m())
                14 -> isNew = booleanAdapter.fromJson(reader) ?:
                throw j_2("Non-null value 'IsNew' was null at " +
                        reader.m())
                15 -> {
                    companyUser = nullableCompanyUserAdapter.fromJson(reader)
                    companyUserSet = true
                }
                16 -> reportingPreferences =
                        listOfReportingPreferenceAdapter.fromJson(reader) ?:
                        throw j_2(
                                "Non-null value 'ReportingPreferences' was " +
                                        "null at " + reader.m())
                17 -> reportingShares = listOfReportingShareAdapter.fromJson(
                        reader) ?: throw j_2(
                        "Non-null value 'ReportingShares' was null at " +
                                reader.m())
                18 -> versions = listOfReportVersionRawAdapter.fromJson(reader)
                        ?: throw j_2("Non-null value 'Versions' was null at " +
                        reader.m())
                19 -> displayCreatedDate = stringAdapter.fromJson(reader) ?:
                throw j_2("Non-null value 'DisplayCreatedDate' was null at " +
                        reader.m())
                20 -> {
                    displayModifiedDate =
                            nullableStringAdapter.fromJson(reader)
                    displayModifiedDateSet = true
                }
                21 -> favorited = booleanAdapter.fromJson(reader) ?:
                throw j_2("Non-null value 'Favorited' was null at " +
                        reader.m())
                22 -> hidden = booleanAdapter.fromJson(reader) ?:
                throw j_2("Non-null value 'Hidden' was null at " +
                        reader.m())
            }
        }
        // Runs only after the loop consumed every name, so the object is closed before the result
        // is built.
        reader.i()

        // Definition is passed into the constructor below and has no default, so a missing
        // Definition fails here, after the whole object was read.
        definition = definition ?: throw j_2(
                "Required property 'Definition' missing at " + reader.m())

        // A default instance comes first so that absent fields take the constructor defaults. copy
        // then lays the values that were read on top.
        val right = ReportRaw(Definition = definition)

        // Non-null fields use ?: because a null local can only mean absent. Nullable fields use
        // their Set flag because null may be the value that was sent.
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
                        if (!companyUserSet) com.ralrolix.odin.models.CompanyUser else companyUser,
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
     * Writes every property, in a fixed order, whatever its value.
     */
    override fun toJson(writer: s, value: ReportRaw?) {
        // This adapter handles only a non-null ReportRaw. A null top-level value has to go through
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() " +
                    "to write nullable values.")
        }

        writer.e()
        writer.T("ReportID")
        stringAdapter.toJson(writer, value.ReportID)
        writer.T("OriginReportID")
        nullableStringAdapter.toJson(writer, value.OriginReportID)
        writer.T("CreatedDate")
        stringAdapter.toJson(writer, value.CreatedDate)
        writer.T("ModifiedDate")
        nullableStringAdapter.toJson(writer, value.ModifiedDate)
        writer.T("IsDeleted")
        booleanAdapter.toJson(writer, value.IsDeleted)
        writer.T("CompanyUserID")
        nullableStringAdapter.toJson(writer, value.CompanyUserID)
        writer.T("CompanyID")
        nullableStringAdapter.toJson(writer, value.CompanyID)
        writer.T("Definition")
        reportDefinitionAdapter.toJson(writer, value.Definition)
        writer.T("Title")
        stringAdapter.toJson(writer, value.Title)
        writer.T("Description")
        nullableStringAdapter.toJson(writer, value.Description)
        writer.T("FeatureKey")
        stringAdapter.toJson(writer, value.FeatureKey)
        writer.T("ReportType")
        nullableObjectTypeAdapter.toJson(writer, value.ReportType)
        writer.T("IsAdvanced")
        booleanAdapter.toJson(writer, value.IsAdvanced)
        writer.T("IsMine")
        booleanAdapter.toJson(writer, value.IsMine)
        writer.T("IsNew")
        booleanAdapter.toJson(writer, value.IsNew)
        writer.T("CompanyUser")
        nullableCompanyUserAdapter.toJson(writer, com.ralrolix.odin.models.CompanyUser)
        writer.T("ReportingPreferences")
        listOfReportingPreferenceAdapter.toJson(
                writer,
                value.ReportingPreferences)
        writer.T("ReportingShares")
        listOfReportingShareAdapter.toJson(
                writer,
                value.ReportingShares)
        writer.T("Versions")
        listOfReportVersionRawAdapter.toJson(writer, value.Versions)
        writer.T("DisplayCreatedDate")
        stringAdapter.toJson(writer, value.DisplayCreatedDate)
        writer.T("DisplayModifiedDate")
        nullableStringAdapter.toJson(writer, value.DisplayModifiedDate)
        writer.T("Favorited")
        booleanAdapter.toJson(writer, value.Favorited)
        writer.T("Hidden")
        booleanAdapter.toJson(writer, value.Hidden)
        writer.k()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ReportRaw)"
}

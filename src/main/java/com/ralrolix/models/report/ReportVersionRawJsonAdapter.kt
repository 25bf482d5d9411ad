/*
 * Reads and writes ReportVersionRaw as a JSON object of nine keys, reusing one adapter per value
 * type across the keys of that type. Only CreatedDate and NewStatusID reject an explicit null; the
 * other keys accept null or absence and leave the property null. CreatedDate must be present. A
 * missing NewStatusID keeps the data class default, which fromJson achieves by building the object
 * without it and copying only when a value was read.
 */
package com.ralrolix.models.report

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.ralrolix.models.DBRecordStatus
import com.ralrolix.odin.models.CompanyUser

class ReportVersionRawJsonAdapter(moshi: Moshi) : JsonAdapter<ReportVersionRaw>() {
    /**
     * The indexes 0 to 8 follow this order and must match the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "CompanyUser", "CreatedBy", "CreatedDate", "NewStatusID",
        "OldStatusID", "PerformedByAdmin", "ReferenceID", "StatusHistoryID", "Trackee"
    )

    private val nullableCompanyUserAdapter: JsonAdapter<CompanyUser?> =
        moshi.adapter(CompanyUser::class.java, emptySet(), "CompanyUser")

    /**
     * This single adapter is shared by CreatedBy, ReferenceID and StatusHistoryID.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "CreatedBy")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "CreatedDate")

    private val dBRecordStatusAdapter: JsonAdapter<DBRecordStatus> =
        moshi.adapter(DBRecordStatus::class.java, emptySet(), "NewStatusID")

    private val nullableDBRecordStatusAdapter: JsonAdapter<DBRecordStatus?> =
        moshi.adapter(DBRecordStatus::class.java, emptySet(), "OldStatusID")

    /**
     * javaObjectType requests the boxed Boolean class, so a JSON null reads as null instead of
     * failing as the primitive adapter would.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "PerformedByAdmin")

    /**
     * The boxed Int class is used for the same reason, so Trackee can hold null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "Trackee")

    override fun toString(): String = "GeneratedJsonAdapter(ReportVersionRaw)"

    override fun fromJson(reader: JsonReader): ReportVersionRaw {
        reader.beginObject()
        var companyUser: CompanyUser? = null
        var createdBy: String? = null
        var createdDate: String? = null
        // Stays null unless the key is present with a non-null value, and null here means the
        // default is kept.
        var newStatusID: DBRecordStatus? = null
        var oldStatusID: DBRecordStatus? = null
        var performedByAdmin: Boolean? = null
        var referenceID: String? = null
        var statusHistoryID: String? = null
        var trackee: Int? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> companyUser = nullableCompanyUserAdapter.fromJson(reader)
                1 -> createdBy = nullableStringAdapter.fromJson(reader)
                2 -> createdDate = stringAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'CreatedDate' was null at ${reader.path}")
                // An explicit null fails here even though a missing key is allowed:
                // {"NewStatusID":null} throws, while omitting the key yields DBRecordStatus.None.
                3 -> newStatusID = dBRecordStatusAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'NewStatusID' was null at ${reader.path}")
                4 -> oldStatusID = nullableDBRecordStatusAdapter.fromJson(reader)
                5 -> performedByAdmin = nullableBooleanAdapter.fromJson(reader)
                6 -> referenceID = nullableStringAdapter.fromJson(reader)
                7 -> statusHistoryID = nullableStringAdapter.fromJson(reader)
                8 -> trackee = nullableIntAdapter.fromJson(reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()

        // NewStatusID is left out so the constructor applies its default value.
        val result = ReportVersionRaw(
            CompanyUser = companyUser,
            CreatedBy = createdBy,
            CreatedDate = createdDate ?: throw JsonDataException("Required property 'CreatedDate' missing at ${reader.path}"),
            OldStatusID = oldStatusID,
            PerformedByAdmin = performedByAdmin,
            ReferenceID = referenceID,
            StatusHistoryID = statusHistoryID,
            Trackee = trackee
        )
        // NewStatusID has a default, only replace if explicitly set
        return if (newStatusID != null) result.copy(NewStatusID = newStatusID) else result
    }

    override fun toJson(writer: JsonWriter, value: ReportVersionRaw?) {
        if (value == null) throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        // Whether a null property appears as a JSON null or is dropped depends on the writer's
        // serializeNulls setting.
        writer.name("CompanyUser"); nullableCompanyUserAdapter.toJson(writer, value.CompanyUser)
        writer.name("CreatedBy"); nullableStringAdapter.toJson(writer, value.CreatedBy)
        writer.name("CreatedDate"); stringAdapter.toJson(writer, value.CreatedDate)
        // NewStatusID is always written, even when it is the default None, so a round trip turns
        // an absent key into an explicit one.
        writer.name("NewStatusID"); dBRecordStatusAdapter.toJson(writer, value.NewStatusID)
        writer.name("OldStatusID"); nullableDBRecordStatusAdapter.toJson(writer, value.OldStatusID)
        writer.name("PerformedByAdmin"); nullableBooleanAdapter.toJson(writer, value.PerformedByAdmin)
        writer.name("ReferenceID"); nullableStringAdapter.toJson(writer, value.ReferenceID)
        writer.name("StatusHistoryID"); nullableStringAdapter.toJson(writer, value.StatusHistoryID)
        writer.name("Trackee"); nullableIntAdapter.toJson(writer, value.Trackee)
        writer.endObject()
    }
}

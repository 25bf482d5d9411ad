/*
 * Reads and writes ReportingRecipient as a JSON object with four keys, passing each value to a
 * Moshi adapter for its type. fromJson records which keys appeared, then copies those values onto
 * a default-constructed instance, so an absent key keeps the data class default while an explicit
 * null replaces it. toJson always writes all four keys, including the null ones.
 */
package com.ralrolix.models.schedules

import com.ralrolix.odin.models.CompanyUser
import com.ralrolix.odin.models.Role
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ReportingRecipientJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ReportingRecipient>() {
    /**
     * The order of the keys fixes the indexes 0 to 3 that fromJson matches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "CompanyUserID","RoleID","IsSubscribed", "CompanyUser"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "CompanyUserID")

    private val nullableRoleAdapter: JsonAdapter<Role?> = moshi.adapter(Role::class.java,
        emptySet(), "RoleID")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "IsSubscribed")

    private val nullableCompanyUserAdapter: JsonAdapter<CompanyUser?> = moshi.adapter(CompanyUser::class.java,
        emptySet(), "CompanyUser")

    override fun fromJson(reader: JsonReader): ReportingRecipient {
        // Each local stays null until its key is read; when a key appears twice, the last value
        // wins.
        var CompanyUserID: String? = null
        var RoleID: Role? = null
        var IsSubscribed: Boolean? = null
        var CompanyUser: CompanyUser? = null
        // The isSet flags tell an explicit JSON null from a missing key, which a nullable variable
        // alone cannot do.
        var `CompanyUserID$isSet` = false
        var `RoleID$isSet` = false
        var `CompanyUser$isSet` = false
        reader.beginObject()
        loop@ while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    CompanyUserID = nullableStringAdapter.fromJson(reader)
                    `CompanyUserID$isSet` = true
                }
                1 -> {
                    RoleID = nullableRoleAdapter.fromJson(reader)
                    `RoleID$isSet` = true
                }
                2 -> {
                    // IsSubscribed needs no flag because it is non-nullable: null is rejected
                    // here, so a null variable can only mean the key was absent.
                    IsSubscribed = booleanAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'IsSubscribed' was null at ${reader.path}")
                }
                3 -> {
                    CompanyUser = nullableCompanyUserAdapter.fromJson(reader)
                    `CompanyUser$isSet` = true
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // properties absent from the JSON keep the constructor defaults
        val result = ReportingRecipient()
        // For example, {"CompanyUserID": null} gives CompanyUserID null, RoleID null and
        // IsSubscribed true, while {} gives an empty-string CompanyUserID.
        return result.copy(
                CompanyUserID =  if (`CompanyUserID$isSet`) CompanyUserID else result.CompanyUserID,
                RoleID =  if (`RoleID$isSet`) RoleID else result.RoleID,
                IsSubscribed =  IsSubscribed ?: result.IsSubscribed,
                CompanyUser =  if (`CompanyUser$isSet`) CompanyUser else result.CompanyUser

        )
    }

    /**
     * Nullable properties are written as JSON null, and the writer's serializeNulls setting
     * decides whether those name-value pairs are emitted at all.
     */
    override fun toJson(writer: JsonWriter, value: ReportingRecipient?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("CompanyUserID")
        nullableStringAdapter.toJson(writer, value.CompanyUserID)
        writer.name("RoleID")
        nullableRoleAdapter.toJson(writer, value.RoleID)
        writer.name("IsSubscribed")
        booleanAdapter.toJson(writer, value.IsSubscribed)
        writer.name("CompanyUser")
        nullableCompanyUserAdapter.toJson(writer, value.CompanyUser)
        writer.endObject()
    }

    /**
     * Capacity 46 only presizes the builder.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("ReportingRecipient").append(')')
    }
}

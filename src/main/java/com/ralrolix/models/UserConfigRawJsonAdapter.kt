/*
 * Converts UserConfigRaw to and from a JSON object with six keys, each read through a Moshi
 * delegate adapter. fromJson loops over the object's names, matches them by index against the
 * options table and skips any unknown name. Settings is the only key that must be present and not
 * null. The five nullable fields accept JSON null or absence and end up null in either case.
 * toJson writes the six keys in the same fixed order.
 */
package com.ralrolix.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.ralrolix.odin.models.Role


import java.util.Objects

class UserConfigRawJsonAdapter constructor(
        moshi: Moshi
) : JsonAdapter<UserConfigRaw>() {

    /**
     * The index of each name here must match the when branch numbers 0 to 5 in fromJson.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("AccountID", "CanMakeCompanyResource", "HasReportsPlus", "AgreedTerms", "Role", "Settings")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "AccountID")

    /**
     * javaObjectType requests the boxed Boolean type so null can be represented; this single
     * adapter is shared by all three Boolean fields.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "CanMakeCompanyResource")

    private val nullableRoleAdapter: JsonAdapter<Role?> =
            moshi.adapter(Role::class.java, emptySet(), "Role")

    private val listOfSettingRawAdapter: JsonAdapter<List<SettingRaw>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, SettingRaw::class.java), emptySet(), "Settings")

    override fun fromJson(
            reader: JsonReader
    ): UserConfigRaw {

        reader.beginObject()

        // An absent key and an explicit JSON null both leave these locals null, so the resulting
        // object cannot tell the two apart.
        var accountId: String? = null
        var canMakeCompanyResource: Boolean? = null
        var hasReportsPlus: Boolean? = null
        var agreedTerms: Boolean? = null
        var role: Role? = null
        var settings: List<SettingRaw>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // There is no null check here, unlike the Settings branch, so a JSON null is kept
                // as null.
                0 -> accountId = nullableStringAdapter.fromJson(reader)

                1 -> canMakeCompanyResource = nullableBooleanAdapter.fromJson(reader)

                2 -> hasReportsPlus = nullableBooleanAdapter.fromJson(reader)

                3 -> agreedTerms = nullableBooleanAdapter.fromJson(reader)

                4 -> role = nullableRoleAdapter.fromJson(reader)

                // A JSON null for Settings fails here, while an absent Settings key fails only
                // after endObject.
                5 -> settings = listOfSettingRawAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'Settings' was null at " + reader.path)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // For {"Settings":[]}, the result has an empty Settings list and all five other fields
        // null.
        return UserConfigRaw (
                AccountID = accountId,
                CanMakeCompanyResource = canMakeCompanyResource,
                HasReportsPlus = hasReportsPlus,
                AgreedTerms = agreedTerms,
                Role = role,
                Settings = settings ?: throw JsonDataException("Required property 'Settings' missing at " + reader.path)
        )
    }

    override fun toJson(
            writer: JsonWriter,
            obj: UserConfigRaw?
    ) {

        Objects.requireNonNull(obj, "value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("AccountID")
        // A null field is passed to the delegate's null handling; whether its key then appears in
        // the output depends on the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, obj!!.AccountID)
        writer.name("CanMakeCompanyResource")
        nullableBooleanAdapter.toJson(writer, obj.CanMakeCompanyResource)
        writer.name("HasReportsPlus")
        nullableBooleanAdapter.toJson(writer, obj.HasReportsPlus)
        writer.name("AgreedTerms")
        nullableBooleanAdapter.toJson(writer, obj.AgreedTerms)
        writer.name("Role")
        nullableRoleAdapter.toJson(writer, obj.Role)
        writer.name("Settings")
        listOfSettingRawAdapter.toJson(writer, obj.Settings)
        writer.endObject()

    }

    override fun toString(): String =
            "GeneratedJsonAdapter(UserConfigRaw)"

}

/*
 * Converts UserHistoryResponse to and from a JSON object through Moshi. fromJson walks the
 * object's members, matches each name against options, and hands each value to the nested adapter
 * for that field. toJson writes both fields in a fixed order through the same adapters. The
 * options table and the field adapters are built once in the constructor and reused on every call.
 */
package com.ralrolix.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi


class UserHistoryResponseJsonAdapter(moshi: Moshi) : JsonAdapter<UserHistoryResponse>() {
    /**
     * The index order here must match the when branches in fromJson: 0 is ProfilePicture and 1 is
     * ActiveCompanyUser.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ProfilePicture",
        "ActiveCompanyUser")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
        emptySet(), "ProfilePicture")

    private val activeCompanyUserAdapter: JsonAdapter<ActiveCompanyUser> =
        moshi.adapter<ActiveCompanyUser>(ActiveCompanyUser::class.java, emptySet(),
        "ActiveCompanyUser")

    /**
     * The capacity of 41 is exactly the 21-character prefix plus the 19-character type name plus
     * the closing parenthesis.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("UserHistoryResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): UserHistoryResponse {
        var profilePicture: String? = null
        var activeCompanyUser: ActiveCompanyUser? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // An unknown name returns -1, and the name and its value are skipped. If a name
            // appears twice, the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> profilePicture = nullableStringAdapter.fromJson(reader)
                1 -> activeCompanyUser = activeCompanyUserAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'ActiveCompanyUser' was null at ${reader.path}")
            }
        }
        reader.endObject()
        // A missing ActiveCompanyUser fails here, while an explicit null has already failed inside
        // the loop. A missing ProfilePicture simply stays null.
        return UserHistoryResponse(
            ProfilePicture = profilePicture,
            ActiveCompanyUser = activeCompanyUser
                ?: throw JsonDataException("Required property 'ActiveCompanyUser' missing at ${reader.path}")
        )
    }

    override fun toJson(writer: JsonWriter, value_: UserHistoryResponse?) {
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ProfilePicture")
        nullableStringAdapter.toJson(writer, value_.ProfilePicture)
        writer.name("ActiveCompanyUser")
        activeCompanyUserAdapter.toJson(writer, value_.ActiveCompanyUser)
        writer.endObject()
    }
}

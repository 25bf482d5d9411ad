/*
 * Converts UserHistoryPostBody to and from a JSON object using a single String adapter for all
 * four keys. fromJson loops over the object's names, matches them by index against the options
 * table and skips unknown names. It requires email and locationId, builds the body with the
 * constructor defaults, then copies in systemType and systemVersion only if they were present.
 * Every key rejects JSON null. toJson always writes all four keys.
 */
package com.ralrolix.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi


import java.util.Objects

/**
 * Moshi serial/deserial adapter that uses the constructor defaults for absent optional
 * arguments.
 */
class UserHistoryPostBodyJsonAdapter constructor(
        moshi: Moshi
) : JsonAdapter<UserHistoryPostBody>() {

    /**
     * The name positions 0 to 3 must match the when branches in fromJson.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("email", "locationId", "systemType", "systemVersion")

    /**
     * All four properties are Strings, so this one delegate serves them all.
     */
    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "email")

    override fun fromJson(
            reader: JsonReader
    ): UserHistoryPostBody {

        reader.beginObject()

        var email: String? = null
        var locationId: String? = null
        var systemType: String? = null
        var systemVersion: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> email = stringAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'email' was null at " + reader.path)

                1 -> locationId = stringAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'locationId' was null at " + reader.path)

                // An explicit null for systemType throws instead of falling back to the default
                // "Android"; only an absent key gets the default.
                2 -> systemType = stringAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'systemType' was null at " + reader.path)

                3 -> systemVersion = stringAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'systemVersion' was null at " + reader.path)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping keeps the reader aligned on the next name so the loop can continue.
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // For {"email":"a","locationId":"b"}, the result has systemType "Android" and
        // systemVersion "1.1.2" from the constructor defaults.
        val body = UserHistoryPostBody(
                email = email ?: throw JsonDataException("Required property 'email' missing at " + reader.path),
                locationId = locationId ?: throw JsonDataException("Required property 'locationId' missing at " + reader.path)
        )
        // Absent optional properties keep the constructor defaults.
        return body.copy(
                systemType = systemType ?: body.systemType,
                systemVersion = systemVersion ?: body.systemVersion
        )
    }

    override fun toJson(
            writer: JsonWriter,
            obj: UserHistoryPostBody?
    ) {

        // Throws NullPointerException for a null obj, before anything is written.
        Objects.requireNonNull(obj, "value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("email")
        stringAdapter.toJson(writer, obj!!.email)
        writer.name("locationId")
        stringAdapter.toJson(writer, obj.locationId)
        // Default values are written out explicitly, so the output always contains all four keys.
        writer.name("systemType")
        stringAdapter.toJson(writer, obj.systemType)
        writer.name("systemVersion")
        stringAdapter.toJson(writer, obj.systemVersion)
        writer.endObject()

    }

    override fun toString(): String =
            "GeneratedJsonAdapter(UserHistoryPostBody)"

}

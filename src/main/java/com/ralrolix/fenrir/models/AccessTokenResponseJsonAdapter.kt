/*
 * Converts AccessTokenResponse to and from JSON with Moshi's streaming reader and writer. fromJson
 * walks the object once, matches each name against options, stores each string in a local, and
 * then builds the response. toJson writes the two fields back in a fixed order. Both fields go
 * through one nullable string adapter, so a missing or null value becomes null rather than
 * failing.
 */
package com.ralrolix.fenrir.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AccessTokenResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AccessTokenResponse>() {
    /**
     * selectName returns the index of the matched name in this list, so this order must match the
     * when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("access_token",
            "refresh_token")

    /**
     * This adapter is used for both fields, even though its field name argument is access_token.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "access_token")

    override fun fromJson(reader: JsonReader): AccessTokenResponse {
        var accessToken: String? = null
        var refreshToken: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated key overwrites the earlier value, so the last occurrence wins.
                0 ->
                    accessToken = nullableStringAdapter.fromJson(reader)
                1 ->
                    refreshToken = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AccessTokenResponse(
                access_token = accessToken,
                refresh_token = refreshToken
        )
    }

    override fun toJson(writer: JsonWriter, value: AccessTokenResponse?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("access_token")
        nullableStringAdapter.toJson(writer, value.access_token)
        writer.name("refresh_token")
        nullableStringAdapter.toJson(writer, value.refresh_token)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AccessTokenResponse)"
}

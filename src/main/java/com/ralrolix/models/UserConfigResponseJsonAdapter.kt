/*
 * Converts UserConfigResponse to and from a JSON object with the keys Data and StatusCode.
 * fromJson reads Data through the adapter Moshi provides for UserConfigRaw and StatusCode through
 * the primitive int adapter, skipping any other name. Both keys are required, and neither may be
 * JSON null. toJson writes Data first, then StatusCode.
 */
package com.ralrolix.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi


import java.util.Objects

class UserConfigResponseJsonAdapter constructor(
        moshi: Moshi
) : JsonAdapter<UserConfigResponse>() {

    private val options: JsonReader.Options =
            JsonReader.Options.of("Data", "StatusCode")

    private val userConfigRawAdapter: JsonAdapter<UserConfigRaw> =
            moshi.adapter(UserConfigRaw::class.java, emptySet(), "Data")

    /**
     * javaPrimitiveType is non-null for Int, so the !! here cannot fail.
     */
    private val intAdapter: JsonAdapter<Int> =
            moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "StatusCode")

    override fun fromJson(
            reader: JsonReader
    ): UserConfigResponse {

        reader.beginObject()

        // statusCode is boxed as Int? so that "never read" can be told apart from any real value,
        // including 0.
        var data: UserConfigRaw? = null
        var statusCode: Int? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> data = userConfigRawAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'Data' was null at " + reader.path)

                1 -> statusCode = intAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'StatusCode' was null at " + reader.path)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys are consumed so that extra response fields do not break
                    // parsing.
                    reader.skipValue()
                }

            }
        }

        reader.endObject()

        // The arguments are positional in the order Data, StatusCode; a missing key throws and
        // reports reader.path.
        return UserConfigResponse(
                data ?: throw JsonDataException("Required property 'Data' missing at " + reader.path),
                statusCode ?: throw JsonDataException("Required property 'StatusCode' missing at " + reader.path)
        )
    }

    override fun toJson(
            writer: JsonWriter,
            obj: UserConfigResponse?
    ) {

        Objects.requireNonNull(obj, "value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("Data")
        // The nested object is written by the same UserConfigRaw adapter that fromJson uses to
        // read it.
        userConfigRawAdapter.toJson(writer, obj!!.Data)
        writer.name("StatusCode")
        intAdapter.toJson(writer, obj.StatusCode)
        writer.endObject()

    }

    override fun toString(): String =
            "GeneratedJsonAdapter(UserConfigResponse)"

}

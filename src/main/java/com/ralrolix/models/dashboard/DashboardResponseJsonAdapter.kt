/*
 * Converts DashboardResponse to and from a JSON object with the keys "Data" and "StatusCode". The
 * nested DashboardRaw value and the Int are handled by adapters taken from the Moshi instance when
 * the adapter is built. Reading accepts the keys in any order and skips unknown ones. It throws
 * JsonDataException when either value is null or absent. Writing emits both keys in a fixed order.
 */
package com.ralrolix.models.dashboard

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DashboardResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DashboardResponse>() {
    /**
     * The position of each name here is the number selectName returns in fromJson: 0 is "Data" and
     * 1 is "StatusCode". Reordering this list without changing the when branches would swap the
     * fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("Data", "StatusCode")

    private val dashboardRawAdapter: JsonAdapter<DashboardRaw> = moshi.adapter(DashboardRaw::class.java, emptySet(),
        "Data")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "StatusCode")

    override fun toString(): String = "GeneratedJsonAdapter(DashboardResponse)"

    override fun fromJson(reader: JsonReader): DashboardResponse {
        var data: DashboardRaw? = null
        var statusCode: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If a key appears twice, the later value overwrites the earlier one. An explicit
                // null throws here at once, before the missing-property check runs.
                0 -> data = dashboardRawAdapter.fromJson(reader) ?: throw JsonDataException(
                    "Non-null value 'Data' was null at ${reader.path}")

                1 -> statusCode = intAdapter.fromJson(reader) ?: throw JsonDataException(
                    "Non-null value 'StatusCode' was null at ${reader.path}")

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both locals are still null when their key never appeared, so a missing key is reported
        // here, for example for {"StatusCode":200}.
        return DashboardResponse(
            Data = data ?: throw JsonDataException("Required property 'Data' missing at ${reader.path}"),
            StatusCode = statusCode ?: throw JsonDataException(
                "Required property 'StatusCode' missing at ${reader.path}")
        )
    }

    override fun toJson(writer: JsonWriter, value: DashboardResponse?) {
        // A null response cannot be written; callers that need null must wrap the adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Data")
        dashboardRawAdapter.toJson(writer, value.Data)
        writer.name("StatusCode")
        intAdapter.toJson(writer, value.StatusCode)
        writer.endObject()
    }
}

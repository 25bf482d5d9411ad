/*
 * Converts the generic SaveDashboardBody<T> to and from JSON. The adapter for DashboardID comes
 * from the first entry of the supplied type array, so the ID's JSON shape follows T. Title and
 * Reports are required and non-null, and Description may be null. DashboardType falls back to the
 * data class default when its key is absent. Reading accepts keys in any order and skips unknown
 * ones, while writing emits all five names in a fixed order.
 */
package com.ralrolix.models.dashboard

import com.ralrolix.models.ObjectType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type

@Suppress("UNCHECKED_CAST")
class SaveDashboardBodyJsonAdapter<T>(
    moshi: Moshi,
    types: Array<Type>,
) : JsonAdapter<SaveDashboardBody<T>>() {
    private val options: JsonReader.Options = JsonReader.Options.of("DashboardID", "Title", "Description", "Reports",
        "DashboardType")

    /**
     * types[0] is the concrete type argument for T; an empty array would make construction throw.
     */
    private val nullableTNullableAnyAdapter: JsonAdapter<T> = moshi.adapter(types[0], emptySet(),
        "DashboardID")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "Title")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "Description")

    private val listOfReportIdAdapter: JsonAdapter<List<ReportId>> = moshi.adapter(Types.newParameterizedType(List::class.java,
        ReportId::class.java), emptySet(), "Reports")

    private val objectTypeAdapter: JsonAdapter<ObjectType> = moshi.adapter(ObjectType::class.java, emptySet(), "DashboardType")

    override fun toString(): String = "GeneratedJsonAdapter(SaveDashboardBody)"

    override fun fromJson(reader: JsonReader): SaveDashboardBody<T> {
        var DashboardID: T? = null
        var Title: String? = null
        var Description: String? = null
        var Reports: List<ReportId>? = null
        var DashboardType: ObjectType? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // There is no null check here, so a null or absent DashboardID is passed on
                // through the unchecked cast to T below.
                0 -> DashboardID = nullableTNullableAnyAdapter.fromJson(reader)

                1 -> Title = stringAdapter.fromJson(reader) ?: throw JsonDataException(
                    "Non-null value 'Title' was null at ${reader.path}")

                // Description is nullable, so an explicit null and a missing key both leave it
                // null.
                2 -> Description = nullableStringAdapter.fromJson(reader)

                3 -> Reports = listOfReportIdAdapter.fromJson(reader) ?: throw JsonDataException(
                    "Non-null value 'Reports' was null at ${reader.path}")

                // An explicit null DashboardType throws, whereas an absent key falls through to
                // the default applied below.
                4 -> DashboardType = objectTypeAdapter.fromJson(reader) ?: throw JsonDataException(
                    "Non-null value 'DashboardType' was null at ${reader.path}")

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The object is first built without DashboardType so the constructor default applies; copy
        // then replaces it. When the JSON gave no type, the Elvis branch builds a second instance
        // from the same fields only to read that default. For example,
        // {"DashboardID":"a","Title":"t","Reports":[]} yields a null Description and the default
        // DashboardType.
        return SaveDashboardBody<T>(
            DashboardID = DashboardID as T,
            Title = Title ?: throw JsonDataException("Required property 'Title' missing at ${reader.path}"),
            Description = Description,
            Reports = Reports ?: throw JsonDataException("Required property 'Reports' missing at ${reader.path}")
        ).copy(
            DashboardType = DashboardType ?: SaveDashboardBody<T>(DashboardID = DashboardID as T, Title = Title ?: throw JsonDataException("Required property 'Title' missing at ${reader.path}"),Description = Description, Reports =  Reports?: throw JsonDataException("Required property 'Reports' missing at ${reader.path}")).DashboardType
        )
    }

    override fun toJson(writer: JsonWriter, value: SaveDashboardBody<T>?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("DashboardID")
        // The ID is written through the adapter for T, so its JSON form matches what fromJson
        // reads.
        nullableTNullableAnyAdapter.toJson(writer, value.DashboardID)
        writer.name("Title")
        stringAdapter.toJson(writer, value.Title)
        writer.name("Description")
        // The nullable adapter accepts a null Description instead of throwing.
        nullableStringAdapter.toJson(writer, value.Description)
        writer.name("Reports")
        listOfReportIdAdapter.toJson(writer, value.Reports)
        writer.name("DashboardType")
        objectTypeAdapter.toJson(writer, value.DashboardType)
        writer.endObject()
    }
}

/*
 * Reads and writes GleipnirLocation as a JSON object with five required keys. fromJson stores each
 * known key in a nullable local, skips unknown ones, and checks that every field was present only
 * after the object closes. The Features array is read element by element through Moshi's adapter
 * for GleipnirFeature, so one bad feature fails the whole location. toJson writes the fields back
 * in declaration order.
 */
package com.ralrolix.gleipnir.location

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class GleipnirLocationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GleipnirLocation>() {
    /**
     * Each name's position is the selectName index handled in fromJson, so reordering this list
     * would send values to the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ParentCompanyAccountID", "CompanyID", "Name",
            "Features", "PrettyLoginDate")

    /**
     * One string adapter serves all four string fields; its field name argument is only the first
     * of them.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "ParentCompanyAccountID")

    /**
     * Built from a parameterized List type so Moshi resolves the element adapter for
     * GleipnirFeature. A JSON null for the whole list is rejected below, while checks on each
     * element are left to that adapter.
     */
    private val listOfGleipnirFeatureAdapter: JsonAdapter<List<GleipnirFeature>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, GleipnirFeature::class.java), emptySet(), "Features")

    override fun fromJson(reader: JsonReader): GleipnirLocation {
        var parentCompanyAccountId: String? = null
        var companyId: String? = null
        var name: String? = null
        var features: List<GleipnirFeature>? = null
        var prettyLoginDate: String? = null
        reader.beginObject()
        // A repeated key overwrites the earlier value, so the last one wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    parentCompanyAccountId = stringAdapter.fromJson(reader) ?:
                            throw JsonDataException("Non-null value 'ParentCompanyAccountID' was null at ${reader.path}")
                1 ->
                    companyId = stringAdapter.fromJson(reader) ?:
                        throw JsonDataException("Non-null value 'CompanyID' was null at ${reader.path}")
                2 ->
                    name = stringAdapter.fromJson(reader) ?:
                            throw JsonDataException("Non-null value 'Name' was null at ${reader.path}")
                3 ->
                    features = listOfGleipnirFeatureAdapter.fromJson(reader) ?:
                            throw JsonDataException("Non-null value 'Features' was null at ${reader.path}")
                4 ->
                    prettyLoginDate = stringAdapter.fromJson(reader) ?:
                        throw JsonDataException("Non-null value 'PrettyLoginDate' was null at ${reader.path}")
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing fields are checked in argument order, so an object lacking both CompanyID and
        // Name reports only CompanyID. The reported path is taken after the object has closed.
        return GleipnirLocation(
                ParentCompanyAccountID = parentCompanyAccountId ?:
                        throw JsonDataException("Required property 'ParentCompanyAccountID' missing at ${reader.path}"),
                CompanyID = companyId ?:
                    throw JsonDataException("Required property 'CompanyID' missing at ${reader.path}"),
                Name = name ?:
                        throw JsonDataException("Required property 'Name' missing at ${reader.path}"),
                Features = features ?:
                    throw JsonDataException("Required property 'Features' missing at ${reader.path}"),
                PrettyLoginDate = prettyLoginDate ?:
                    throw JsonDataException("Required property 'PrettyLoginDate' missing at ${reader.path}")
        )
    }

    override fun toJson(writer: JsonWriter, value: GleipnirLocation?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ParentCompanyAccountID")
        stringAdapter.toJson(writer, value.ParentCompanyAccountID)
        writer.name("CompanyID")
        stringAdapter.toJson(writer, value.CompanyID)
        writer.name("Name")
        stringAdapter.toJson(writer, value.Name)
        writer.name("Features")
        listOfGleipnirFeatureAdapter.toJson(writer, value.Features)
        writer.name("PrettyLoginDate")
        stringAdapter.toJson(writer, value.PrettyLoginDate)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(GleipnirLocation)"
}

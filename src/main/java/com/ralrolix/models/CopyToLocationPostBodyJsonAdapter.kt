/*
 * Converts CopyToLocationPostBody to and from JSON with four keys. CompanyIDs, CopyAs and Title
 * are required and non-null. Description may be null or missing. The constructor gets three
 * adapters from Moshi, and CopyAs and Title share one String adapter. Reading fills nullable
 * locals as keys arrive in any order, then validates the required ones in a single pass when the
 * object closes.
 */
package com.ralrolix.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types


class CopyToLocationPostBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CopyToLocationPostBody>() {
    /**
     * The index of each name is the branch below: 0 CompanyIDs, 1 CopyAs, 2 Description, 3 Title.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("CompanyIDs", "CopyAs", "Description", "Title")

    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(
            Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "CompanyIDs"
    )
    /**
     * Shared by CopyAs and Title; the name passed is only CopyAs's.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "CopyAs")
    /**
     * This adapter returns null for JSON null instead of throwing, which is what makes Description
     * optional.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "Description")

    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("CopyToLocationPostBody").append(')')
    }

    override fun fromJson(reader: JsonReader): CopyToLocationPostBody = reader.run {
        var companyIDs: List<String>? = null
        var copyAs: String? = null
        var description: String? = null
        var title: String? = null
        beginObject()
        while (hasNext()) {
            when (selectName(options)) {
                -1 -> {
                    // Unknown name: skip both the name and its value
                    skipName()
                    skipValue()
                }
                // An empty array is accepted and gives an empty list; only null or a missing key
                // fails.
                0 -> companyIDs = listOfStringAdapter.fromJson(this) ?: throw JsonDataException(
                        "Non-null value 'CompanyIDs' was null at $path"
                )
                1 -> {
                    copyAs = stringAdapter.fromJson(this) ?: throw JsonDataException(
                            "Non-null value 'CopyAs' was null at $path"
                    )
                }
                // A JSON null and a missing key both leave description null, and the constructor
                // accepts that without a check.
                2 -> description = nullableStringAdapter.fromJson(this)
                3 -> {
                    title = stringAdapter.fromJson(this) ?: throw JsonDataException(
                            "Non-null value 'Title' was null at $path"
                    )
                }
            }
        }
        endObject()
        // Required fields are checked in the order CompanyIDs, CopyAs, Title, so the first missing
        // one in that order is the one reported.
        return CopyToLocationPostBody(
                CompanyIDs = companyIDs ?: throw JsonDataException("Required property 'CompanyIDs' missing at $path"),
                CopyAs = copyAs ?: throw JsonDataException("Required property 'CopyAs' missing at $path"),
                Description = description,
                Title = title ?: throw JsonDataException("Required property 'Title' missing at $path")
        )
    }

    override fun toJson(writer: JsonWriter, value: CopyToLocationPostBody?) {
        if (value == null) throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.run {
            beginObject()
            name("CompanyIDs")
            listOfStringAdapter.toJson(this, value.CompanyIDs)
            name("CopyAs")
            stringAdapter.toJson(this, value.CopyAs)
            name("Description")
            // With the writer's default settings a null Description drops the key completely;
            // turning on serializeNulls makes it appear as an explicit JSON null.
            nullableStringAdapter.toJson(this, value.Description)
            name("Title")
            stringAdapter.toJson(this, value.Title)
            endObject()
        }
    }
}

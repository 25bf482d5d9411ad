/*
 * Converts SharePostBody to and from a JSON object with the keys id, CompanyUserIDs and Roles,
 * using one Moshi delegate adapter for each property type. fromJson reads names in any order and
 * matches each one by index against the options table. It holds the values in nullable locals and
 * skips unknown names, then builds the body from the required id and copies in only the lists that
 * were present. toJson always writes all three keys in a fixed order.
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

/**
 * Moshi serial/deserial adapter that uses the constructor defaults for absent optional
 * arguments.
 */
class SharePostBodyJsonAdapter constructor(
        moshi: Moshi
) : JsonAdapter<SharePostBody>() {

    /**
     * selectName returns a name's position in this list, so the order must match the when branches
     * 0, 1 and 2 in fromJson; for example a "Roles" key yields 2.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("id", "CompanyUserIDs", "Roles")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * Types.newParameterizedType builds the List<String> type so Moshi can return a list adapter;
     * the last argument names the property for Moshi's error reporting.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "CompanyUserIDs")

    private val listOfRoleAdapter: JsonAdapter<List<Role>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Role::class.java), emptySet(), "Roles")

    override fun fromJson(
            reader: JsonReader
    ): SharePostBody {

        reader.beginObject()

        // Each local stays null until its key is read, and every branch rejects JSON null, so
        // after the loop null can only mean the key was absent.
        var id: String? = null
        var companyUserIDs: List<String>? = null
        var roles: List<Role>? = null

        while (reader.hasNext()) {
            // If a key appears twice, the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'id' was null at " + reader.path)

                1 -> companyUserIDs = listOfStringAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'CompanyUserIDs' was null at " + reader.path)

                2 -> roles = listOfRoleAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'Roles' was null at " + reader.path)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both calls are needed to consume the unknown name and its whole value,
                    // nested arrays or objects included, before the loop asks hasNext again.
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // For {"id":"a","Roles":[...]}, this builds a body with id "a" and default lists, then the
        // copy below replaces only Roles.
        val body = SharePostBody(
                id = id ?: throw JsonDataException("Required property 'id' missing at " + reader.path)
        )
        // Absent optional properties keep the constructor defaults.
        return body.copy(
                CompanyUserIDs = companyUserIDs ?: body.CompanyUserIDs,
                Roles = roles ?: body.Roles
        )
    }

    override fun toJson(
            writer: JsonWriter,
            obj: SharePostBody?
    ) {

        // A null obj throws NullPointerException here with this message, so the later obj!! is
        // never reached with null.
        Objects.requireNonNull(obj, "value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, obj!!.id)
        writer.name("CompanyUserIDs")
        listOfStringAdapter.toJson(writer, obj.CompanyUserIDs)
        writer.name("Roles")
        listOfRoleAdapter.toJson(writer, obj.Roles)
        writer.endObject()

    }

    /**
     * Only used for debugging and log output.
     */
    override fun toString(): String =
            "GeneratedJsonAdapter(SharePostBody)"

}

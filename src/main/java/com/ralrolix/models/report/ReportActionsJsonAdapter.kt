/*
 * Reads and writes ReportActions as a JSON object whose only known key is Resources, and hands the
 * list to a Resource list adapter. Any other key is skipped. The value is built from a default
 * instance after the object closes.
 */
package com.ralrolix.models.report

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.ralrolix.models.Resource


class ReportActionsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ReportActions>() {

    private val options: JsonReader.Options = JsonReader.Options.of("Resources")
    private val listOfResourceAdapter: JsonAdapter<List<Resource>> = moshi.adapter(Types.newParameterizedType(List::class.java, Resource::class.java), emptySet(), "Resources")

    override fun fromJson(reader: JsonReader): ReportActions {
        reader.beginObject()
        var resources: List<Resource>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    resources =
                        listOfResourceAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'Resources' was null at ${reader.path}")
                }
            }
        }
        reader.endObject()
        // An absent key leaves resources null, so the default empty list is kept and {} yields no
        // resources, while an explicit "Resources": null throws above.
        val base = ReportActions()
        return base.copy(
            Resources = resources ?: base.Resources
        )
    }

    override fun toJson(writer: JsonWriter, actions: ReportActions?) {
        // Null input is refused, so callers that need to write null must wrap this adapter with
        // nullSafe().
        if (actions == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Resources")
        listOfResourceAdapter.toJson(writer, actions.Resources)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ReportActions)"
}

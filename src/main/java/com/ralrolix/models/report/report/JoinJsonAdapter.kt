/*
 * Converts Join to and from a JSON object keyed by property name, and recurses into nested joins
 * through an adapter for List<Join>. In fromJson, each value is routed by its index in options to
 * an adapter fetched from the Moshi instance when this adapter is created. Presence flags on the
 * nullable properties let a key given as null override the default, while a missing key keeps it.
 * Schema alone is non-null and is checked instead. The result is a copy of a default Join with the
 * read values swapped in, and toJson writes all nine keys in one fixed order.
 */
package com.ralrolix.models.report.report

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types


class JoinJsonAdapter(
  moshi: Moshi
  ) : JsonAdapter<Join>() {
  /**
   * Index order here defines the numbers matched by the when in fromJson, so inserting a name
   * means renumbering branches 0 to 8.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("DateField", "Entity", "Filters", "JoinPlaceHolder",
      "Joins", "Locations", "Schema", "TimeFrame", "Visualization")

  /**
   * Reused for DateField, Entity and JoinPlaceHolder, which all share the nullable String type.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "DateField")

  private val nullableListOfFilterAdapter:
      JsonAdapter<List<Filter>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Filter::class.java),
      emptySet(), "Filters")

  /**
   * Resolved from the same Moshi instance as this adapter, so each nested Join is read and written
   * by the Join adapter that Moshi supplies, to any depth.
   */
  private val nullableListOfJoinAdapter:
      JsonAdapter<List<Join>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Join::class.java),
      emptySet(), "Joins")

  private val nullableListOfStringAdapter:
      JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "Locations")

  private val schemaAdapter: JsonAdapter<Schema> =
      moshi.adapter(Schema::class.java, emptySet(), "Schema")

  private val nullableTimeFrameAdapter: JsonAdapter<TimeFrame?> =
      moshi.adapter(TimeFrame::class.java, emptySet(), "TimeFrame")

  private val nullableVisualizationAdapter: JsonAdapter<Visualization?> =
      moshi.adapter(Visualization::class.java, emptySet(), "Visualization")

  override fun toString(): String = "GeneratedJsonAdapter(Join)"

  override fun fromJson(reader: JsonReader): Join {
    reader.beginObject()
    var dateFieldSet: Boolean = false
    var DateField: String? = null
    var entitySet: Boolean = false
    var Entity: String? = null
    var filtersSet: Boolean = false
    var Filters: List<Filter>? = null
    var joinPlaceHolderSet: Boolean = false
    var JoinPlaceHolder: String? = null
    var joinsSet: Boolean = false
    var Joins: List<Join>? = null
    var locationsSet: Boolean = false
    var Locations: List<String>? = null
    // Schema has no flag because it cannot be null: it is either read, or left null here to mean
    // the key was absent.
    var Schema: Schema? = null
    var timeFrameSet: Boolean = false
    var TimeFrame: TimeFrame? = null
    var visualizationSet: Boolean = false
    var Visualization: Visualization? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          DateField = nullableStringAdapter.fromJson(reader)
          dateFieldSet = true
        }
        1 -> {
          Entity = nullableStringAdapter.fromJson(reader)
          entitySet = true
        }
        2 -> {
          Filters = nullableListOfFilterAdapter.fromJson(reader)
          filtersSet = true
        }
        3 -> {
          JoinPlaceHolder = nullableStringAdapter.fromJson(reader)
          joinPlaceHolderSet = true
        }
        4 -> {
          Joins = nullableListOfJoinAdapter.fromJson(reader)
          joinsSet = true
        }
        5 -> {
          Locations = nullableListOfStringAdapter.fromJson(reader)
          locationsSet = true
        }
        6 -> {
          // A present Schema key holding null is an error, unlike the nullable keys, which accept
          // null.
          Schema = schemaAdapter.fromJson(reader) ?:
            throw JsonDataException("Non-null value 'Schema' was null at ${reader.path}")
        }
        7 -> {
          TimeFrame = nullableTimeFrameAdapter.fromJson(reader)
          timeFrameSet = true
        }
        8 -> {
          Visualization = nullableVisualizationAdapter.fromJson(reader)
          visualizationSet = true
        }
      }
    }
    reader.endObject()
    // Building the default runs Join(), which creates a Schema and a TimeFrame even when the input
    // replaces them.
    val __join = Join()
    // Arguments are positional in constructor order; for example {"Entity": "a", "TimeFrame":
    // null} yields Entity a and TimeFrame null, while DateField keeps its default and Schema is
    // Schema().
    return __join.copy(
        if (dateFieldSet) DateField else __join.DateField,
        if (entitySet) Entity else __join.Entity,
        if (filtersSet) Filters else __join.Filters,
        if (joinPlaceHolderSet) JoinPlaceHolder else
            __join.JoinPlaceHolder,
        if (joinsSet) Joins else __join.Joins,
        if (locationsSet) Locations else __join.Locations,
        Schema ?: __join.Schema,
        if (timeFrameSet) TimeFrame else __join.TimeFrame,
        if (visualizationSet) Visualization else __join.Visualization
      )
  }

  override fun toJson(writer: JsonWriter, join: Join?) {
    if (join == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All nine keys are written in constructor order, including nullable ones such as
    // Visualization, which defaults to null.
    writer.beginObject()
    writer.name("DateField")
    nullableStringAdapter.toJson(writer, join.DateField)
    writer.name("Entity")
    nullableStringAdapter.toJson(writer, join.Entity)
    writer.name("Filters")
    nullableListOfFilterAdapter.toJson(writer, join.Filters)
    writer.name("JoinPlaceHolder")
    nullableStringAdapter.toJson(writer, join.JoinPlaceHolder)
    writer.name("Joins")
    nullableListOfJoinAdapter.toJson(writer, join.Joins)
    writer.name("Locations")
    nullableListOfStringAdapter.toJson(writer, join.Locations)
    writer.name("Schema")
    schemaAdapter.toJson(writer, join.Schema)
    writer.name("TimeFrame")
    nullableTimeFrameAdapter.toJson(writer, join.TimeFrame)
    writer.name("Visualization")
    nullableVisualizationAdapter.toJson(writer, join.Visualization)
    writer.endObject()
  }
}

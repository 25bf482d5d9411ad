package com.ralrolix.models.report.report

import c.i.b.h_2
import c.i.b.j_2
import c.i.b.m_2
import c.i.b.s
import c.i.b.v
import c.i.b.y

import g.s.h0

class JoinJsonAdapter(
  moshi: v
  ) : h_2<Join>() {
  /**
   * These names map to indices 0 (DateField) through 8 (Visualization), and every branch in
   * fromJson depends on this order.
   */
  private val options: m_2.a_2 =
      m_2.a_2.a("DateField", "Entity", "Filters", "JoinPlaceHolder",
      "Joins", "Locations", "Schema", "TimeFrame", "Visualization")

  /**
   * This one adapter serves DateField, Entity and JoinPlaceHolder.
   */
  private val nullableStringAdapter: h_2<String?> =
      moshi.f(String::class.java, h0.b(), "DateField")

  private val nullableListOfFilterAdapter:
      h_2<List<Filter>?> =
      moshi.f(y.j(List::class.java, Filter::class.java),
      h0.b(), "Filters")

  /**
   * Joins holds Join values, so nested joins are read as deep as the input goes.
   */
  private val nullableListOfJoinAdapter:
      h_2<List<Join>?> =
      moshi.f(y.j(List::class.java, Join::class.java),
      h0.b(), "Joins")

  private val nullableListOfStringAdapter:
      h_2<List<String>?> =
      moshi.f(y.j(List::class.java, String::class.java),
      h0.b(), "Locations")

  private val schemaAdapter: h_2<Schema> =
      moshi.f(Schema::class.java, h0.b(), "Schema")

  private val nullableTimeFrameAdapter: h_2<TimeFrame?> =
      moshi.f(TimeFrame::class.java, h0.b(), "TimeFrame")

  private val nullableVisualizationAdapter: h_2<Visualization?> =
      moshi.f(Visualization::class.java, h0.b(), "Visualization")

  override fun toString(): String = "GeneratedJsonAdapter(Join)"

  override fun fromJson(reader: m_2): Join {
    reader.e()
    // With the Set flags, an explicit null is kept but a missing key takes its default. For
    // example, "TimeFrame": null gives null, while no TimeFrame key gives TimeFrame().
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
    // Schema has no Set flag because a null Schema is rejected on read, so null here can only mean
    // the key was absent.
    var Schema: Schema? = null
    var timeFrameSet: Boolean = false
    var TimeFrame: TimeFrame? = null
    var visualizationSet: Boolean = false
    var Visualization: Visualization? = null
    while (reader.v()) {
      when (reader.n0(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.r0()
          reader.s0()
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
          // An explicit null Schema fails, while a missing Schema falls back to Schema().
          Schema = schemaAdapter.fromJson(reader) ?:
            throw j_2("Non-null value 'Schema' was null at ${reader.m()}")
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
    reader.i()
    val __join = Join()
    // Arguments are positional and must stay in the constructor order of Join.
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

  override fun toJson(writer: s, join: Join?) {
    // A null Join is rejected instead of being written.
    if (join == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.e()
    writer.T("DateField")
    nullableStringAdapter.toJson(writer, join.DateField)
    writer.T("Entity")
    nullableStringAdapter.toJson(writer, join.Entity)
    writer.T("Filters")
    nullableListOfFilterAdapter.toJson(writer, join.Filters)
    writer.T("JoinPlaceHolder")
    nullableStringAdapter.toJson(writer, join.JoinPlaceHolder)
    writer.T("Joins")
    nullableListOfJoinAdapter.toJson(writer, join.Joins)
    writer.T("Locations")
    nullableListOfStringAdapter.toJson(writer, join.Locations)
    writer.T("Schema")
    schemaAdapter.toJson(writer, join.Schema)
    writer.T("TimeFrame")
    nullableTimeFrameAdapter.toJson(writer, join.TimeFrame)
    writer.T("Visualization")
    nullableVisualizationAdapter.toJson(writer, join.Visualization)
    writer.k()
  }
}

/*
 * Converts TableHeader to and from JSON objects with Moshi. fromJson matches each key against a
 * fixed name table and reads its value through a type-specific adapter taken once from the Moshi
 * instance. It also records which keys were present, then copies a default TableHeader and
 * replaces only those fields, so keys that are left out keep the class defaults. toJson writes all
 * twelve properties in a fixed order. Unknown keys are skipped on read, and a null TableHeader
 * cannot be written unless the adapter is wrapped with nullSafe.
 */
package com.ralrolix.models.report.result

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.ralrolix.models.report.report.Sort

/**
 * ```kotlin
 * val jsonAdapter = TableHeaderJsonAdapter(moshi)
 * ```
 */
@Suppress("unused")
class TableHeaderJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TableHeader>() {
  /**
   * The key order here fixes the indices selectName returns, so it must stay in step with the
   * branches in fromJson: DataType is 0 and Summary is 11.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("DataType",
      "Description", "Expression", "Field", "Format", "FriendlyName", "Hidden",
      "ID", "LinkFormat", "OriginalIndex", "Sort", "Summary")

  /**
   * This one String? adapter serves all seven string properties, even though only the first of
   * them is named here.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "DataType")

  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "Format")

  /**
   * The adapter is built for the primitive boolean type, matching the non-null Hidden property.
   */
  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "Hidden")

  private val nullableSortAdapter: JsonAdapter<Sort?> =
      moshi.adapter(Sort::class.java, emptySet(), "Sort")

  /**
   * Summary is typed Any?, so its value is read as whatever Moshi maps the JSON to, such as a map,
   * list, string, number or boolean.
   */
  private val nullableAnyAdapter: JsonAdapter<Any?> =
      moshi.adapter(Any::class.java, emptySet(), "Summary")

  override fun fromJson(reader: JsonReader): TableHeader {
    // Each local starts as null, and a null alone cannot tell an absent key from an explicit JSON
    // null, which is why the _set flags below exist.
    var DataType: String? = null
    var Description: String? = null
    var Expression: String? = null
    var Field: String? = null
    var Format: Int? = null
    var FriendlyName: String? = null
    var Hidden: Boolean? = null
    var ID: String? = null
    var LinkFormat: String? = null
    var OriginalIndex: Int? = null
    var Sort: Sort? = null
    var Summary: Any? = null
    // A flag turns true once its key is read, even when the value is null. So {"Format": null}
    // gives Format null, while a missing Format keeps the default 0.
    var DataType_set = false
    var Description_set = false
    var Expression_set = false
    var Field_set = false
    var Format_set = false
    var FriendlyName_set = false
    var ID_set = false
    var LinkFormat_set = false
    var OriginalIndex_set = false
    var Sort_set = false
    var Summary_set = false
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options, or -1 for a key not listed there.
      when (reader.selectName(options)) {
        0 -> {
          DataType = nullableStringAdapter.fromJson(reader)
          DataType_set = true
        }
        1 -> {
          Description = nullableStringAdapter.fromJson(reader)
          Description_set = true
        }
        2 -> {
          Expression = nullableStringAdapter.fromJson(reader)
          Expression_set = true
        }
        3 -> {
          Field = nullableStringAdapter.fromJson(reader)
          Field_set = true
        }
        4 -> {
          Format = nullableIntAdapter.fromJson(reader)
          Format_set = true
        }
        5 -> {
          FriendlyName = nullableStringAdapter.fromJson(reader)
          FriendlyName_set = true
        }
        // Hidden needs no flag because it is non-null: a local that is still null after the loop
        // means the key was absent, and a JSON null is rejected with a JsonDataException.
        6 -> {
          Hidden = booleanAdapter.fromJson(reader)
              ?: throw JsonDataException("Non-null value 'Hidden' was null at ${reader.path}")
        }
        7 -> {
          ID = nullableStringAdapter.fromJson(reader)
          ID_set = true
        }
        8 -> {
          LinkFormat = nullableStringAdapter.fromJson(reader)
          LinkFormat_set = true
        }
        9 -> {
          OriginalIndex = nullableIntAdapter.fromJson(reader)
          OriginalIndex_set = true
        }
        10 -> {
          Sort = nullableSortAdapter.fromJson(reader)
          Sort_set = true
        }
        11 -> {
          Summary = nullableAnyAdapter.fromJson(reader)
          Summary_set = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and the value leaves the reader at the next key, so extra
          // fields do not make parsing fail.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The no-argument constructor supplies every default, for example Format 0, Hidden false and a
    // fresh Sort(), and copy then overrides only the fields that were read.
    val result = TableHeader()
    return result.copy(
        DataType = if (DataType_set) DataType else result.DataType,
        Description = if (Description_set) Description else result.Description,
        Expression = if (Expression_set) Expression else result.Expression,
        Field = if (Field_set) Field else result.Field,
        Format = if (Format_set) Format else result.Format,
        FriendlyName = if (FriendlyName_set) FriendlyName else result.FriendlyName,
        Hidden = Hidden ?: result.Hidden,
        ID = if (ID_set) ID else result.ID,
        LinkFormat = if (LinkFormat_set) LinkFormat else result.LinkFormat,
        OriginalIndex = if (OriginalIndex_set) OriginalIndex else result.OriginalIndex,
        Sort = if (Sort_set) Sort else result.Sort,
        Summary = if (Summary_set) Summary else result.Summary)
  }

  /**
   * Writes every property, nullable ones included, in the same order as options. A null
   * TableHeader throws NullPointerException, so callers must wrap the adapter with nullSafe to
   * allow it.
   */
  override fun toJson(writer: JsonWriter, value: TableHeader?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("DataType")
    nullableStringAdapter.toJson(writer, value.DataType)
    writer.name("Description")
    nullableStringAdapter.toJson(writer, value.Description)
    writer.name("Expression")
    nullableStringAdapter.toJson(writer, value.Expression)
    writer.name("Field")
    nullableStringAdapter.toJson(writer, value.Field)
    writer.name("Format")
    nullableIntAdapter.toJson(writer, value.Format)
    writer.name("FriendlyName")
    nullableStringAdapter.toJson(writer, value.FriendlyName)
    writer.name("Hidden")
    booleanAdapter.toJson(writer, value.Hidden)
    writer.name("ID")
    nullableStringAdapter.toJson(writer, value.ID)
    writer.name("LinkFormat")
    nullableStringAdapter.toJson(writer, value.LinkFormat)
    writer.name("OriginalIndex")
    nullableIntAdapter.toJson(writer, value.OriginalIndex)
    writer.name("Sort")
    nullableSortAdapter.toJson(writer, value.Sort)
    writer.name("Summary")
    nullableAnyAdapter.toJson(writer, value.Summary)
    writer.endObject()
  }

  /**
   * The number passed to buildString is only the builder's starting capacity.
   */
  override fun toString(): String = buildString(42) {
    append("GeneratedJsonAdapter(").append("TableHeader").append(')')
  }
}

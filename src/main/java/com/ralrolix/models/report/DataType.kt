/*
 * Value types a report column can hold, mapped to and from strings by DataTypeAdapter.
 */
package com.ralrolix.models.report

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class DataType {
  Boolean,
  DateTime,
  Decimal,
  Guid,
  Int32,
  Int64,
  List,
  String
}

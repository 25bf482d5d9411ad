package com.ralrolix.models.report

import c.i.b.i_2 as JsonClass

/**
 * Constant names are the wire strings, except List; DataTypeAdapter handles that mapping.
 */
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

package com.ralrolix.models.report.report

import c.i.b.i_2

/**
 * Columns is a Set, so entries with the same Field collapse into one.
 */
@i_2(generateAdapter = true)
data class Children(val Columns: Set<Column> = mutableSetOf())

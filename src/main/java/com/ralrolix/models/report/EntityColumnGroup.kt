package com.ralrolix.models.report

import c.i.b.i_2

/**
 * All three fields are required; the adapter throws if any is absent or null.
 */
@i_2(generateAdapter = true)
data class EntityColumnGroup(
    val Columns: Set<EntityColumn>,
    val Name: String,
    val SortIndex: Int
)

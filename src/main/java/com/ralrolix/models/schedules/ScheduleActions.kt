/*
 * Wraps a single Resources list, empty by default, for Moshi code-generated serialization.
 */
package com.ralrolix.models.schedules

import com.ralrolix.models.Resource
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ScheduleActions(
  val Resources: List<Resource> = listOf(),
)

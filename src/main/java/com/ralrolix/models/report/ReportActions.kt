/*
 * Holds a list of resources that defaults to empty when none is supplied.
 */
package com.ralrolix.models.report

import com.squareup.moshi.JsonClass

import com.ralrolix.models.Resource

@JsonClass(generateAdapter = true)
data class ReportActions(
    val Resources: List<Resource> = emptyList()
)

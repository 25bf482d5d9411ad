package com.ralrolix.models.report

import c.i.b.i_2

import com.ralrolix.models.Resource

/**
 * Resources defaults to empty, so the adapter accepts input without that key.
 */
@i_2(generateAdapter = true)
data class ReportActions(
    val Resources: List<Resource> = emptyList()
)

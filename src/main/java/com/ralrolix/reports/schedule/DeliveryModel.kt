/*
 * Holds one delivery field's label, its selectable options and current value.
 */
package com.ralrolix.reports.schedule

import com.ralrolix.reports.selection.BasicListItem

data class DeliveryModel(
    val label: String,
    val options: List<BasicListItem>,
    val value: String
)

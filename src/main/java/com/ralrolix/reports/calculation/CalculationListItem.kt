/*
 * A DashedListItem that keeps the same model and icon but changes only the row layout, to the
 * calculation one.
 */
package com.ralrolix.reports.calculation

import com.ralrolix.reports.R
import com.ralrolix.reports.selection.BasicListItem
import com.ralrolix.reports.selection.DashedListItem

class CalculationListItem(model: BasicListItem, iconRes: Int): DashedListItem(
    model, iconRes
) {
    override fun getLayoutRes(): Int =
        R.layout.list_item_calculation

}

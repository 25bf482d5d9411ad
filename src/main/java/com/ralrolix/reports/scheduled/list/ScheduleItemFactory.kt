package com.ralrolix.reports.scheduled.list

import com.mikepenz.fastadapter.IInterceptor

/**
 * Because the when has no else branch, adding a ScheduleItemModel subtype will not compile until a
 * matching row item is mapped here.
 */
object ScheduleItemFactory : IInterceptor<ScheduleItemModel, ScheduleItem> {
    override fun intercept(model: ScheduleItemModel): ScheduleItem {
        return when (model) {
            is ScheduleItemModel.ScheduleDataModel -> ScheduleDataItem(model = model)
            is ScheduleItemModel.ScheduleHeaderModel -> ScheduleHeaderItem(model = model)
        }
    }
}

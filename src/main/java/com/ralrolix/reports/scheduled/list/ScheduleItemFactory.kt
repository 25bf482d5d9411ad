package com.ralrolix.reports.scheduled.list

import com.mikepenz.fastadapter.IInterceptor

/**
 * Because the when has no else branch, adding a ScheduleModel subtype will not compile until a
 * matching row item is mapped here.
 */
object ScheduleItemFactory : IInterceptor<ScheduleModel, ScheduleItem> {
    override fun intercept(model: ScheduleModel): ScheduleItem {
        return when (model) {
            is ScheduleModel.ScheduleDataModel -> ScheduleDataItem(model = model)
            is ScheduleModel.ScheduleHeaderModel -> ScheduleHeaderItem(model = model)
        }
    }
}

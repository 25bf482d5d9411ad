/*
 * Binds one schedule row: the status icon, chevron, subscribe toggle, status label, frequency text
 * and report list text. Rows the user owns (isMine) show the chevron and hide the subscribe
 * button. Other rows show the button, labelled by the subscription flag.
 */
package com.ralrolix.reports.scheduled.list

import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.ralrolix.reports.R
import com.ralrolix.reports.selection.isVisible
import org.koin.core.component.KoinComponent

class ScheduleDataItem(val model: ScheduleItemModel.ScheduleDataModel) : ScheduleItem(model), KoinComponent {

    override fun getLayoutRes() = R.layout.list_item_scheduled_report

    override fun getType() = R.id.scheduled_report_item_holder_id

    override fun bindView(holder: ViewHolder, payloads: MutableList<Any>) {
        super.bindView(holder, payloads)
        val rootView = holder.itemView

        val isMine = model.schedule.isMine

        val statusIcon: ImageView = rootView.findViewById(R.id.scheduled_report_status_icon)
        // Branch order matters, because a row that is neither subscribed nor owned shows the x
        // icon even when paused. For example, not owned, unsubscribed and paused gives ic_x, while
        // owned and paused gives ic_pause_orange.
        val iconId = when {
            !model.subscribed && !isMine -> {
                R.drawable.ic_x
            }

            model.schedule.paused -> {
                R.drawable.ic_pause_orange
            }

            else -> {
                R.drawable.ic_check
            }
        }
        statusIcon.setImageResource(iconId)

        val rightArrow: ImageView = rootView.findViewById(R.id.chevron)
        rightArrow.isVisible = isMine

        val subscribeButton: Button = rootView.findViewById(R.id.action_toggle_subscription)
        subscribeButton.isVisible = !isMine
        // Text is set only when the button is shown, so an owned row keeps whatever text its
        // recycled view already held.
        if (!isMine) {
            subscribeButton.text = when {
                model.subscribed -> rootView.resources.getString(R.string.schedule_action_unsubscribe)
                else -> rootView.resources.getString(R.string.schedule_action_subscribe)
            }
        }

        // True when the row is subscribed or owned. Only then is the paused/active label visible,
        // though its text is set either way.
        val pastOrNotMine = model.subscribed || isMine
        val rootPauseStatusLabel: TextView = rootView.findViewById(R.id.status)
        rootPauseStatusLabel.isVisible = pastOrNotMine
        rootPauseStatusLabel.text = when {
            model.schedule.paused -> rootView.resources.getString(R.string.schedule_status_paused)
            else -> rootView.resources.getString(R.string.schedule_status_active)
        }

        val rootDescriptionLabel: TextView = rootView.findViewById(R.id.frequency)
        rootDescriptionLabel.text = model.schedule.frequencyString

        val reportListLabel: TextView = rootView.findViewById(R.id.reports_list)
        reportListLabel.text = model.schedule.reportListString
    }
}

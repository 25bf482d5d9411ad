/*
 * Shows a screen of actions for one schedule: edit, send now, pause or resume, and delete. Button
 * clicks call the view model, whose actions and errors LiveData streams report back which
 * ScheduleAction succeeded or failed. The controller answers with toasts, a relabelled pause
 * button, or a pop to the root controller. The args' paused flag is the only pause state kept
 * here, and it alone decides the button's label. A confirmation dialog guards delete, and the
 * delete button's enabled state is switched off and on around it.
 */
package com.ralrolix.reports.schedule.viewmodel

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.lifecycle.Observer
import com.ralrolix.reports.R
import com.ralrolix.reports.binding.ScheduleActionsBase
import com.ralrolix.reports.schedule.ScheduleArgs
import com.ralrolix.reports.schedule.ScheduleReportController
import com.ralrolix.reports.selection.BaseController
import com.ralrolix.reports.selection.OneTimeValue
import com.ralrolix.reports.selection.argumentProperty
import com.ralrolix.reports.selection.putArgs
import com.ralrolix.reports.selection.pushController
import com.ralrolix.reports.selection.requireContext

class ScheduleActionsController(bundle: Bundle) : BaseController(bundle) {
    override fun getTitle(): String? {
            return resources?.getString(R.string.actions)
        }

    override fun getLayoutId(): Int = R.layout.controller_schedule_actions

    /**
     * Read from the controller's bundle; paused is flipped in place after each successful pause
     * result.
     */
    private val args: ScheduleActionArgs by argumentProperty()
    /**
     * Created on first use, which is the data-binding step in setupView, through a factory that is
     * handed these args.
     */
    private val viewModel: ScheduleActionsViewModel by lazy {
        viewModelProvider(ScheduleActionsViewModelFactory(args)).get(ScheduleActionsViewModel::class.java)
    }

    override fun setupView(view: View) {
        androidx.databinding.DataBindingUtil.bind<ScheduleActionsBase>(view)?.apply {
            setViewModel(this@ScheduleActionsController.viewModel)
            // With a lifecycle owner set, the layout's LiveData expressions update while this
            // controller is active.
            setLifecycleOwner(this@ScheduleActionsController)
        }

        // The label is set from args before any result arrives, so a schedule that opens paused
        // shows resume.
        updatePauseResumeText(view)

        viewModel.actions.observe(this, object : Observer<OneTimeValue<ScheduleAction>> {
            override fun onChanged(t: OneTimeValue<ScheduleAction>) {
                // A payload is handled only when take() returns non-null.
                val payload = t.take()

                if (payload != null) {
                    when (payload) {
                        ScheduleAction.SendNow -> Toast.makeText(requireContext(), R.string.schedule_sent, Toast.LENGTH_SHORT).show()
                        // The flag is toggled rather than set, so each successful Pause result
                        // flips the label; for example, paused false becomes true and the button
                        // then reads resume.
                        ScheduleAction.Pause -> {
                            // Keep the local paused flag in step with the schedule and relabel the button.
                            args.paused = !args.paused
                            updatePauseResumeText(view)
                        }
                        // A successful delete leaves this screen and every controller above the
                        // root.
                        ScheduleAction.Delete -> router.popToRoot()
                    }
                }
            }
        })

        // Failures arrive on a separate stream from successes, and each toast names the action
        // that failed.
        viewModel.errors.observe(this, object : Observer<OneTimeValue<ScheduleAction>> {
            override fun onChanged(t: OneTimeValue<ScheduleAction>) {
                val payload = t.take()

                if (payload != null) {
                    when (payload) {
                        ScheduleAction.Delete -> {
                            Toast.makeText(requireContext(),
                                    requireContext().getString(R.string.error_delete_report),
                                    Toast.LENGTH_SHORT).show()
                            // Re-enables delete after a failed delete so the user can try again.
                            view.findViewById<AppCompatButton>(R.id.action_delete).apply {
                                isEnabled = true
                            }
                        }
                        ScheduleAction.Pause -> {
                            Toast.makeText(requireContext(),
                                    requireContext().getString(R.string.error_resetting_report),
                                    Toast.LENGTH_SHORT).show()
                        }
                        ScheduleAction.SendNow -> {
                            Toast.makeText(requireContext(),
                                    requireContext().getString(R.string.error_refreshing_report),
                                    Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }
        })

        // The layout's buttons are action_edit and action_send_now.
        view.findViewById<AppCompatButton>(R.id.action_edit).setOnClickListener {
            // Opens the schedule editor for the same id, pushed on top of this screen.
            router.pushController(ScheduleReportController(ScheduleArgs(args.id).putArgs()))
        }

        view.findViewById<AppCompatButton>(R.id.action_send_now).setOnClickListener {
            viewModel.sendNow()
        }

        // Each tap calls pauseSchedule whether the label reads pause or resume; the label changes
        // only when a Pause result comes back on actions.
        view.findViewById<AppCompatButton>(R.id.action_pause_resume).setOnClickListener {
            viewModel.pauseSchedule()
        }

        view.findViewById<AppCompatButton>(R.id.action_delete).setOnClickListener {
            // The button stays disabled while the confirmation dialog is open.
            view.findViewById<AppCompatButton>(R.id.action_delete).apply {
                isEnabled = false
            }
            AlertDialog.Builder(view.context).apply {
                setTitle(resources?.getString(R.string.delete_schedule))
                setMessage(resources?.getString(R.string.delete_schedule_dialog_body))
                setNegativeButton(resources?.getString(R.string.cancel), null)
                // Only the positive button starts the delete; cancel passes a null listener, so it
                // just closes the dialog.
                setPositiveButton(resources?.getString(R.string.delete_schedule), { _, _ ->
                    viewModel.deleteSchedule()
                })
                // Runs on any dismissal, whether by cancel, delete or back, so the button is
                // enabled again once the dialog closes.
                setOnDismissListener {
                    view.findViewById<AppCompatButton>(R.id.action_delete).apply {
                        isEnabled = true
                    }
                }
            }.create()
                    .show()
        }
    }

    /**
     * Picks the label from args.paused: true shows resume, false shows pause.
     */
    private fun updatePauseResumeText(view: View) {
        view.findViewById<AppCompatButton>(R.id.action_pause_resume).apply {
            text = if (args.paused) {
                requireContext().getString(R.string.resume_schedule)
            } else {
                requireContext().getString(R.string.pause_schedule)
            }
        }
    }
}

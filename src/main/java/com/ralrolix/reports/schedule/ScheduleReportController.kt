/*
 * Drives the schedule-editing screen: it builds a ScheduleEditViewModel from the optional id in
 * ScheduleArgs, observes its LiveData to fill labels and the recipient list, and pushes selection
 * controllers when those labels or buttons are tapped. Each child controller reports back through
 * one of the listener interfaces this class implements, and those callbacks forward the choice
 * into the view model. Saving goes from the options menu to saveSchedule, and the finished stream
 * then either pops the screen or shows a failure toast. setupView must run before any callback,
 * because viewModel is lateinit.
 */
package com.ralrolix.reports.schedule

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dashboard.model.ReportFile
import app.dashboard.model.ReportingRecipient2
import app.dashboard.model.hourLabel
import com.ralrolix.design.LabelView
import com.ralrolix.models.schedules.IntervalType
import com.ralrolix.odin.models.Role
import com.ralrolix.reports.R
import com.ralrolix.reports.R.id as ResourceIds
import com.ralrolix.reports.binding.ProgressBarBinding
import com.ralrolix.reports.items.ManageScheduledReportsArgs
import com.ralrolix.reports.items.AddScheduledReportsController
import com.ralrolix.reports.selection.BaseController
import com.ralrolix.reports.selection.BasicListItem
import com.ralrolix.reports.selection.DashedListItem
import com.ralrolix.reports.selection.MenuType
import com.ralrolix.reports.selection.MultiOptionSelectionArgs
import com.ralrolix.reports.selection.MultiOptionSelectionController
import com.ralrolix.reports.selection.OneTimeValue
import com.ralrolix.reports.selection.SingleSelectionArgs
import com.ralrolix.reports.selection.SingleSelectionController
import com.ralrolix.reports.selection.argumentProperty
import com.ralrolix.reports.selection.getStringResource
import com.ralrolix.reports.selection.putArgs
import com.ralrolix.reports.selection.pushController
import com.ralrolix.reports.selection.requireContext
import com.ralrolix.reports.sharing.CompanyUserSearchArgs
import com.ralrolix.reports.sharing.CompanyUserSearchController
import com.ralrolix.reports.sharing.CompanyUserSelectionResult
import com.bluelinelabs.conductor.Controller
import androidx.core.content.ContextCompat
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.adapters.ItemAdapter

/**
 * Created without a bundle, the controller gets ScheduleArgs(null), so the factory receives a null
 * id.
 */
class ScheduleReportController(bundle: Bundle = putArgs(ScheduleArgs(null))) :

    BaseController(bundle),
    SingleSelectionController.SelectionListener,
    MultiOptionSelectionController.MultiOptionSelectionListener,
    AddScheduledReportsController.ReportsAddedListener,
    CompanyUserSearchController.CompanyUserSelectionListener {
    private val args: ScheduleArgs by argumentProperty()
    /**
     * Assigned in setupView; the adapter's click hook and every listener callback read it, so any
     * of them running before setupView throws UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: ScheduleEditViewModel
    /**
     * Backs the recipient RecyclerView; reportItems replaces its whole contents on each emission.
     */
    private val itemAdapter = ItemAdapter<DashedListItem>()

    private val fastAdapter: FastAdapter<DashedListItem> = FastAdapter.with(itemAdapter)

    /**
     * Registered once at construction rather than in setupView. A tap on a row's action removes
     * that recipient by its model id; the list itself only changes when reportItems emits again.
     */
    init {
        fastAdapter.withSelectable(true)
        fastAdapter.withEventHook( object :DashedListItem.DashedListItemActionFactory() {
            override fun onClick(v: View,
                           position: Int,
                           fastAdapter: FastAdapter<DashedListItem>,
                           item: DashedListItem
            ) {
                viewModel.removeRecipient(item.model.id)
            }
        })
    }

    /**
     * Hides the soft keyboard before the base class handles back, so it does not stay open over
     * the previous screen.
     */
    override fun handleBack(): Boolean {
        hideKeyboard()
        return super.handleBack()
    }

    /**
     * resources can be null while the controller has no activity, and then no title is returned.
     */
    override fun getTitle(): String? {
        return resources?.getString(R.string.schedule_report)
    }

    /**
     * Reached after the reports button pushed AddScheduledReportsController with this controller
     * as listener.
     */
    override fun onReportsAdded(scheduledReports: List<ReportFile>) {
        viewModel.setScheduledReports(scheduledReports)
    }

    override fun getLayoutId(): Int {
        return R.layout.controller_schedule_report
    }

    override fun setupView(view: View) {
        // RETAIN_DETACH keeps the view when the controller is detached, so the bindings and
        // listeners below are not rebuilt on every push and pop of a child screen.
        retainViewMode = Controller.RetainViewMode.RETAIN_DETACH

        setHasOptionsMenu(true)
        // ScheduleViewModelFactory returns a ScheduleEditViewModel whatever class is asked for, so
        // the class passed to get must stay ScheduleEditViewModel.
        val model = viewModelProvider(ScheduleViewModelFactory(args.id)).get(
            ScheduleEditViewModel::class.java)

        viewModel = model
        // bind returns null when the view is not a data-binding layout; then neither the view
        // model nor the lifecycle owner is set. The lifecycle owner lets LiveData used in binding
        // expressions update the view.
        val binding = DataBindingUtil.bind<ProgressBarBinding>(view)
        binding?.setViewModel(viewModel)
        binding?.lifecycleOwner = this
        setHasOptionsMenu(true)
        // Sends the current scheduled reports to the picker and registers this controller so the
        // picker's result comes back through onReportsAdded.
        view.findViewById<AppCompatButton>(ResourceIds.reports_button).setOnClickListener( object: View.OnClickListener {
            override fun onClick(v: View?) {
                val router = router
                router.pushController(AddScheduledReportsController(
                    putArgs(ManageScheduledReportsArgs(viewModel.getScheduledReports()))
                ).also { it.setListener(
                    this@ScheduleReportController
                )
                })
            }
        })

        // A null from take ends the handler with no toast and no navigation.
        model.finished.observe(this, object : Observer<OneTimeValue<Boolean>> {
            override fun onChanged(value: OneTimeValue<Boolean>) {
                val saved = value.take() ?: return
                // True pops this screen and confirms the save; false keeps the screen open and
                // shows the failure toast.
                if (saved as Boolean) {
                    router.popCurrentController()
                    hideKeyboard()
                    val toast = Toast.makeText(requireContext(),"Schedule saved", Toast.LENGTH_SHORT)
                    toast.show()
                    return
                }
                val toast = Toast.makeText(requireContext(),"Failed to save schedule", Toast.LENGTH_SHORT)
                toast.show()
            }
        })

        model.messages.observe(this, object : Observer<OneTimeValue<Int>> {
            override fun onChanged(value: OneTimeValue<Int>) {
                // message is an Int, so makeText treats it as a string resource id.
                val message = value.take() ?: return
                val toast = Toast.makeText(requireContext(),message, Toast.LENGTH_SHORT)
                toast.show()
            }
        })

        // The add-individuals listener is reinstalled on each emission so it captures the latest
        // shares. Their companyUserIds go to the search screen, whose result returns through
        // onUsersSelected.
        model.companyUserShares.observe(this, object : Observer<List<ReportingRecipient2.UserRecipient>> {
            override fun onChanged(shares: List<ReportingRecipient2.UserRecipient>) {
                view.findViewById<AppCompatButton>(ResourceIds.action_add_individuals).setOnClickListener( object: View.OnClickListener {
                    override fun onClick(v: View?) {
                        val router = router
                        router.pushController(
                            CompanyUserSearchController(putArgs(CompanyUserSearchArgs(shares.map { it.companyUserId }))
                            ).also { it.setListener(this@ScheduleReportController)}
                        )
                    }
                })
            }
        })

        model.roleShares.observe(this, object : Observer<List<ReportingRecipient2.RoleRecipient>> {
            override fun onChanged(shares: List<ReportingRecipient2.RoleRecipient>) {
                view.findViewById<AppCompatButton>(ResourceIds.action_add_roles).setOnClickListener( object: View.OnClickListener {
                    override fun onClick(v: View?) {
                        // Builds one item per Role, with the id taken from name and the text from
                        // toString, and preselects roles already in shares. For example, a role
                        // present in shares opens already checked.
                        val all = Role.values()
                        val items = all.map {
                            BasicListItem(
                                it.name,
                                it.toString(),
                                isSelected = shares.any { r -> r.role == it })
                        }
                        val router = router
                        router.pushController(
                            MultiOptionSelectionController(putArgs(MultiOptionSelectionArgs(
                                items = items,
                                title = requireContext().getString(R.string.roles),
                                menuType = MenuType.Save
                            ))).also { it.withTargetController(this@ScheduleReportController) }
                        )

                    }
                })
            }
        })

        // Replaces the adapter's whole contents rather than diffing the old and new lists.
        model.reportItems.observe(this, object : Observer<List<DashedListItem>> {
            override fun onChanged(list: List<DashedListItem>) {
                itemAdapter.set(list)
            }
        })

        val recyclerId = ResourceIds.recipient_recycler
        view.findViewById<RecyclerView>(recyclerId).layoutManager = LinearLayoutManager(requireContext())
        view.findViewById<RecyclerView>(recyclerId).adapter = fastAdapter

        // The divider uses the dashed drawable when it resolves; otherwise DividerItemDecoration
        // keeps its default divider.
        view.findViewById<RecyclerView>(recyclerId)
            .addItemDecoration(DividerItemDecoration(requireContext(), LinearLayoutManager.VERTICAL).also {
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.line_dashed
                )?.let { drawable -> it.setDrawable(drawable) }
            })

        // The frequency picker is rebuilt per emission with those options, and callback key 1
        // routes the choice to setFrequency.
        model.intervalOptions.observe(this, object : Observer<List<BasicListItem>> {
            override fun onChanged(options: List<BasicListItem>) {
                view.findViewById<LabelView>(ResourceIds.frequency_label).setOnClickListener(object :View.OnClickListener {
                    override fun onClick(v: View?) {
                        val router = router
                        val title = getStringResource(R.string.frequency)
                        router.pushController(
                            SingleSelectionController(putArgs(
                                SingleSelectionArgs(options, 1, title)
                            )).also { it.setTargetController(this@ScheduleReportController) }
                        )
                    }
                })
            }
        })

        // The delivery label and its picker follow summary. Key 2 routes the choice to setDay, and
        // delivery.label doubles as the picker title.
        model.summary.observe(this, object : Observer<DeliveryModel> {
            override fun onChanged(delivery: DeliveryModel) {
                val label = view.findViewById<LabelView>(ResourceIds.action_delivery)
                label.label = delivery.label
                label.value = delivery.value
                label.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                            val router = router
                            router.pushController(
                                SingleSelectionController(putArgs(
                                    SingleSelectionArgs(delivery.options, 2, delivery.label)
                                ))
                                    .also { it.setTargetController(this@ScheduleReportController) }
                            )
                    }
                })
            }
        })

        // selectedTime is an hour number shown through hourLabel. The picker reads
        // model.timeOptions at tap time, not at emission, and key 3 sends the choice to setTime.
        model.selectedTime.observe(this, object : Observer<Int> {
            override fun onChanged(integer: Int) {
                val label = view.findViewById<LabelView>(ResourceIds.action_frequency_time)
                label.value = hourLabel(integer)
                label.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        val router = router
                        router.pushController(SingleSelectionController(putArgs(SingleSelectionArgs(
                            model.timeOptions, 3)
                        )).also { it.setTargetController(this@ScheduleReportController) })
                    }
                }
                )
            }
        })
    }

    // Callback keys: 1 = frequency, 2 = delivery day, 3 = time
    override fun onItemSelected(item: BasicListItem, callbackKey: Int) {
        // The keys match the integers passed into SingleSelectionArgs in setupView, and an
        // unmatched key is ignored. Example: picking Monthly under key 1 shows a long toast, then
        // setFrequency receives Monthly's name.
        when(callbackKey) {
            1 -> {
                // Under key 1, item.id holds an IntervalType name. The warning only informs; the
                // frequency is still set.
                if (item.id == IntervalType.Monthly.name) {
                    Toast.makeText(requireContext(), requireContext().getString(R.string.message_not_all_months_end_same), Toast.LENGTH_LONG).show()
                }
                viewModel.setFrequency(item.id)
            }
            2 -> viewModel.setDay(item.id)
            3 -> viewModel.setTime(item.id)
        }
    }

    override fun onSelectionConfirmed(items: List<BasicListItem>) {
        // Role.valueOf throws IllegalArgumentException for an id that is not a Role name; the
        // roles picker builds its ids from Role.name.
        viewModel.setRoles(items.map { Role.valueOf(it.id) })
    }

    override fun onUsersSelected(result: List<CompanyUserSelectionResult>) {
        // Reached after the add-individuals search pushed with this controller as listener.
        viewModel.setCompanyUsers(result)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Adds the save action on top of whatever the base class inflated.
        inflater.inflate(R.menu.menu_save, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
           // Save only asks the view model to save. The screen closes later, when finished
           // delivers true.
           R.id.action_save -> {
                    viewModel.saveSchedule()
                    true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }


}

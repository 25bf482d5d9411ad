/*
 * Hosts a report screen in which a chart and a table share one controller through two child
 * routers, each bound to its own frame, with an options-menu item switching which frame is
 * visible. View-model LiveData drives the save and copy buttons, the progress bar, the title and
 * the toasts, while ReportDataBus subjects carry sort, drill-down, table-only and no-data events
 * back in. Table data always follows one path: the view model loads rows, a ReportTableController
 * is set or pushed on the table router, and the rows are then published on
 * ReportDataBus.loadParentTableData. Every Rx subscription goes into one CompositeDisposable that
 * is released in onDestroy. Several callbacks touch toggleMenuItem, so they rely on
 * onPrepareOptionsMenu having run first.
 */
package com.ralrolix.reports.enummap.layout

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.Group
import androidx.appcompat.widget.AppCompatButton
import androidx.core.widget.ContentLoadingProgressBar
import androidx.lifecycle.Observer
import app.dashboard.model.ReportCopyMode
import com.ralrolix.reports.R
import com.ralrolix.reports.R.id as ResourceIds
import com.ralrolix.reports.actions.ReportActionsArgs
import com.ralrolix.reports.actions.ReportActionsController
import com.ralrolix.reports.enummap.layout.copy.CreateNewReportArgs
import com.ralrolix.reports.enummap.layout.copy.CreateNewReportController
import com.ralrolix.reports.table.ReportTableArgs
import com.ralrolix.reports.table.ReportTableController
import com.ralrolix.reports.selection.BaseController
import com.ralrolix.reports.selection.argumentProperty
import com.ralrolix.reports.selection.getStringResource
import com.ralrolix.reports.selection.putArgs
import com.ralrolix.reports.selection.requireContext
import com.ralrolix.reports.selection.withPrimaryTransitions
import com.bluelinelabs.conductor.Controller
import com.ralrolix.reports.enummap.layout.ReportViewModel as ReportVisualizationViewModel
import com.bluelinelabs.conductor.Router
import com.bluelinelabs.conductor.RouterTransaction
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class ReportParentController(bundle: Bundle) : BaseController(bundle) {
    /**
     * Both routers are assigned in setupView, so neither may be used before the view is set up.
     */
    private lateinit var chartRouter: Router
    private lateinit var tableRouter: Router

    private val disposables = CompositeDisposable()
    private val args: ReportVisualizationArgs by argumentProperty()
    /**
     * Assigned only in onPrepareOptionsMenu; a bus or LiveData callback reaching it before the
     * menu is prepared throws UninitializedPropertyAccessException.
     */
    private lateinit var toggleMenuItem: MenuItem
    /**
     * Tracks which frame is visible; it picks the menu icon and decides how handleBack behaves.
     */
    private var viewMode: ReportVisualizationViewType = ReportVisualizationViewType.Chart
    /**
     * Mirrors the view model's edit state so handleBack can choose between the discard dialog and
     * a normal pop.
     */
    private var hasEdits = false

    /**
     * Lazy so the view model is built from args on first use, after the bundle is available.
     */
    private val viewModel: ReportVisualizationViewModel by lazy {
        viewModelProvider(ReportVisualizationViewModelFactory(args))
                .get(ReportVisualizationViewModel::class.java)
    }

    /**
     * Loads rows on the computation scheduler, then on the main thread replaces the whole table
     * backstack with a fresh root controller titled from the current title, or an empty string
     * when it is null. The controller is set before the rows are published on the bus. Resetting
     * the root brings the backstack back to one, which is how handleBack leaves a child table.
     */
    private fun loadParentTable() {
        viewModel.loadTable().subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribe(Consumer {
            tableRouter.setRoot(RouterTransaction.with(ReportTableController(putArgs(ReportTableArgs(viewModel.getTitleData().value ?: "")))))
            ReportDataBus.loadParentTableData.onNext(it)
            setActionBarTitle(viewModel.getTitleData().value)
        }, Consumer {
            Timber.e(it)
        }).apply {
            disposables += this
        }
    }

    override fun setupView(view: View) {

        // RETAIN_DETACH keeps the view when the controller detaches, so it is not rebuilt when the
        // user returns from a pushed controller.
        retainViewMode = Controller.RetainViewMode.RETAIN_DETACH

        setHasOptionsMenu(true)

        Timber.d("tgrable: router.backstackSize = ${router.backstackSize}")

        viewModel.getTitleData().observe(this, Observer {
            setActionBarTitle(it)
        })

        // Shows the save/copy group only while there are unsaved edits; hasEdits is updated here
        // as well.
        viewModel.getEditState().observe(this, Observer {
            hasEdits = it
            if (it) {
                view.findViewById<Group>(ResourceIds.action_button_group).visibility = View.VISIBLE
            } else {
                view.findViewById<Group>(ResourceIds.action_button_group).visibility = View.GONE
            }
        })

        viewModel.getLoading().observe(this, Observer {
            val progressBar = view.findViewById<ContentLoadingProgressBar>(ResourceIds.progress_bar)
            if (it) {
                progressBar.show()
            } else {
                progressBar.hide()
            }
        })

        // The save button is disabled while a screen state is Loading and re-enabled on Failed or
        // Saved, which stops a second save starting mid-flight.
        viewModel.uiStateLiveData.observe(this, Observer { scr ->
            when (scr) {
                is ReportVisualizationViewModel.ScreenState.Failed -> {
                    view.findViewById<AppCompatButton>(ResourceIds.action_save).isEnabled = true

                    // take() reads the action; comparing the OneTimeValue itself never matched.
                    val event = scr.event.take()
                    // Load and Execute failures show the loading error, and Save or SaveAs
                    // failures show the save error; any other action fails silently.
                    if (event == ReportAction.Load || event == ReportAction.Execute) {
                        Toast.makeText(requireContext(), requireContext().getString(R.string.error_loading_report), Toast.LENGTH_SHORT).show()
                    } else if (event == ReportAction.Save || event == ReportAction.SaveAs) {
                        Toast.makeText(requireContext(), requireContext().getString(R.string.error_save_report), Toast.LENGTH_SHORT).show()
                    }
                }
                is ReportVisualizationViewModel.ScreenState.Loading -> {
                    view.findViewById<AppCompatButton>(ResourceIds.action_save).isEnabled = false
                }
                is ReportVisualizationViewModel.ScreenState.Saved -> {
                    view.findViewById<AppCompatButton>(ResourceIds.action_save).isEnabled = true
                    Toast.makeText(requireContext(), requireContext().getString(R.string.save_successful), Toast.LENGTH_SHORT).show()
                }
                else -> {
                }
            }
        })

        // The emitted value is ignored: each emission enables the actions button and the menu
        // toggle and reinstalls a listener that pushes the actions screen for this report on the
        // parent router.
        viewModel.getChartEditState().observe(this, Observer {
            view.findViewById<AppCompatButton>(ResourceIds.actions_button).let {
                it.isEnabled = true
                toggleMenuItem.isEnabled = true
                toggleMenuItem.isVisible = true
                it.setOnClickListener {
                    val controller = ReportActionsController(putArgs(ReportActionsArgs(args.id)))
                    router.pushController(RouterTransaction.with(controller).apply { withPrimaryTransitions() })
                }
            }
        })

        viewModel.getTableState().observe(this, Observer {
            // replaceTopController swaps only the top entry, so a child table stays at depth two
            // while its data refreshes.
            tableRouter.replaceTopController(RouterTransaction.with(ReportTableController(putArgs(ReportTableArgs(viewModel.getTitleData().value ?: "")))))
            ReportDataBus.loadParentTableData.onNext(it)
        })

        // Reloads only when a table has already been shown; otherwise the table is loaded lazily
        // the first time the user switches to it.
        viewModel.getReportReady().observe(this, Observer {
            if (tableRouter.hasRootController()) {
                if (it == true) loadParentTable()
            }
        })

        // The chart root is set only when the router is empty, so a chart already restored in its
        // router is not replaced.
        chartRouter = getChildRouter(view.findViewById<FrameLayout>(ResourceIds.child_frame))
        tableRouter = getChildRouter(view.findViewById<FrameLayout>(ResourceIds.table_frame))
        if (!chartRouter.hasRootController()) {
            chartRouter.setRoot(RouterTransaction.with(ReportController(putArgs(ReportVisualizationArgs(args.id)))))
        }

        ReportDataBus.run {
            sortTableData.observeOn(AndroidSchedulers.mainThread()).subscribe(Consumer {
                // The backstack size is passed along so the view model can tell whether the
                // top-level table or a child table is being sorted.
                viewModel.sortColumn(it.first, it.second, tableRouter.backstackSize)
            }, Consumer {
                Timber.e(it)
            }).apply {
                disposables += this
            }

            // Drill into a child table only from the top-level table.
            loadChildTableData.observeOn(AndroidSchedulers.mainThread()).subscribe(Consumer {
                // The row must also have details. The pushed controller raises the backstack to
                // two, which handleBack checks for.
                if (viewModel.hasRowDetails(it) && tableRouter.backstackSize == 1) {
                    viewModel.loadRowData(it).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribe(Consumer {
                        tableRouter.pushController(RouterTransaction.with(ReportTableController(putArgs(ReportTableArgs(viewModel.getTitleData().value ?: "")))))
                        ReportDataBus.loadParentTableData.onNext(it)
                        setActionBarTitle(viewModel.getTitleData().value)
                    }, Consumer {
                        Timber.e(it)
                    }).apply {
                        disposables += this
                    }
                }
            }, Consumer {
                Timber.e(it)
            }).apply {
                disposables += this
            }

            // Switches to table mode and always reloads the parent table, even if a table root
            // already exists.
            onlyTableData.observeOn(AndroidSchedulers.mainThread()).subscribe(Consumer {
                toggleMenuItem.icon = requireContext().getDrawable(R.drawable.ic_menu_pie_chart)

                view.findViewById<FrameLayout>(ResourceIds.child_frame)?.visibility = View.INVISIBLE
                view.findViewById<FrameLayout>(ResourceIds.table_frame)?.visibility = View.VISIBLE
               loadParentTable()
                viewMode = ReportVisualizationViewType.Table
            }, Consumer {
                Timber.d(it)
            }).apply {
                disposables += this
            }

            // Returns to chart mode; only an error on this stream shows a toast.
            noData.observeOn(AndroidSchedulers.mainThread()).subscribe(Consumer {
                toggleMenuItem.icon = requireContext().getDrawable(R.drawable.ic_menu_list)
                view.findViewById<FrameLayout>(ResourceIds.child_frame)?.visibility = View.VISIBLE
                view.findViewById<FrameLayout>(ResourceIds.table_frame)?.visibility = View.INVISIBLE
                viewMode = ReportVisualizationViewType.Chart
            }, Consumer {
                Timber.e(it)
                Toast.makeText(requireContext(), getStringResource(R.string.error_load_report_data), Toast.LENGTH_SHORT).show()
            }).apply {
                disposables += this
            }
        }

        view.findViewById<AppCompatButton>(ResourceIds.action_save).setOnClickListener {
            // Clearing the edit state first hides the action group and resets hasEdits through the
            // observer above, before the save starts.
            viewModel.getEditState().value = false
            viewModel.saveReport()
        }

        view.findViewById<AppCompatButton>(ResourceIds.copy_button).setOnClickListener {
            // Opens the copy screen for this report with the CopyAsMy mode.
            router.pushController(RouterTransaction.with(CreateNewReportController(putArgs(CreateNewReportArgs(args.id, ReportCopyMode.CopyAsMy)))).apply { withPrimaryTransitions() })
        }
    }

    override fun onAttach(view: View) {
        super.onAttach(view)

        // Posting defers the title update until attachment has finished, so it is not overwritten
        // by anything set during attach.
        view.post {
            setActionBarTitle(viewModel.getTitleData().value)
        }
    }

    override fun getLayoutId(): Int = R.layout.controller_report_parent

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_report_type, menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // The icon shows the mode the button switches to: list while the chart is visible, pie
        // chart while the table is visible. The item stays hidden and disabled until the report
        // has been executed.
        toggleMenuItem = menu.findItem(R.id.action_edit)
        when (viewMode) {
            ReportVisualizationViewType.Chart -> toggleMenuItem.icon = requireContext().getDrawable(R.drawable.ic_menu_list)
            ReportVisualizationViewType.Table -> toggleMenuItem.icon = requireContext().getDrawable(R.drawable.ic_menu_pie_chart)
        }
        if (!viewModel.isExecuted()) {
            toggleMenuItem.isEnabled = false
            toggleMenuItem.isVisible = false
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Switching to the table loads data only when the table router has no root, so a table
            // already shown, including a child table, is kept as it was.
            R.id.action_edit -> {
                when (viewMode) {
                    ReportVisualizationViewType.Chart -> {
                        toggleMenuItem.icon = requireContext().getDrawable(R.drawable.ic_menu_pie_chart)
                        view?.findViewById<FrameLayout>(ResourceIds.child_frame)?.visibility = View.INVISIBLE
                        view?.findViewById<FrameLayout>(ResourceIds.table_frame)?.visibility = View.VISIBLE
                        if (!tableRouter.hasRootController()) {
                            loadParentTable()
                        }
                        viewMode = ReportVisualizationViewType.Table
                    }
                    ReportVisualizationViewType.Table -> {
                        toggleMenuItem.icon = requireContext().getDrawable(R.drawable.ic_menu_list)
                        view?.findViewById<FrameLayout>(ResourceIds.child_frame)?.visibility = View.VISIBLE
                        view?.findViewById<FrameLayout>(ResourceIds.table_frame)?.visibility = View.INVISIBLE
                        viewMode = ReportVisualizationViewType.Chart
                    }
                }
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun handleBack(): Boolean {
        // A table backstack of two means a child-level table is showing.
        if (viewMode == ReportVisualizationViewType.Table) {
            // Reloading the parent table resets the backstack to one, so back returns to the
            // top-level table instead of leaving the screen.
            if (tableRouter.backstackSize == 2) {
                loadParentTable()
                return true
            }
        }
        if (viewMode == ReportVisualizationViewType.Chart) {
            if (tableRouter.backstackSize == 2) {
                if (chartRouter.handleBack()) return true
            }
        }

        // With unsaved edits, back is consumed and a dialog asks first; only Discard pops this
        // controller, and Cancel leaves everything in place.
        return if (hasEdits) {
            AlertDialog.Builder(requireContext()).apply {
                setMessage("You've modified this report. Discard edits?")

                setPositiveButton("Discard") { _, _ ->
                    router.popController(this@ReportParentController)
                }

                setNegativeButton(R.string.cancel) { _, _ -> }
            }.show()
            true
        } else {
            super.handleBack()
        }
    }

    override fun onDestroy() {
        // Disposing first stops bus and load callbacks from reaching views or routers once the
        // controller is destroyed.
        disposables.dispose()
        super.onDestroy()
    }

}

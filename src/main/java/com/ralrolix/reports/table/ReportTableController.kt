/*
 * Shows a report as a table inside a Conductor controller. setupView builds the adapter and
 * attaches it to the TableView. onAttach sets the title from the parcelled args and subscribes to
 * ReportDataBus table data, and onDetach disposes that subscription. Each emitted TableData
 * replaces the column headers and cells, and a posted layout pass then recomputes column widths.
 * Failures from the stream or from re-measuring are logged and shown as short toasts rather than
 * thrown.
 */
package com.ralrolix.reports.table

import android.os.Bundle
import android.view.View
import android.widget.Toast
import com.ralrolix.reports.R
import com.ralrolix.reports.enummap.layout.ReportDataBus
import com.ralrolix.reports.enummap.layout.TableData
import com.ralrolix.reports.table.adapter.ReportTableAdapter
import com.ralrolix.reports.enummap.layout.table.sort.TableViewListener
import com.ralrolix.reports.selection.BaseController
import com.ralrolix.reports.selection.argumentProperty
import com.ralrolix.reports.selection.requireContext
import com.bluelinelabs.conductor.Controller
import com.evrencoskun.tableview.TableView
import io.reactivex.functions.Consumer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

class ReportTableController(bundle: Bundle) : BaseController(bundle) {
    /**
     * Assigned in onAttach and read in onDetach; if onDetach ran before any onAttach, the lateinit access would throw.
     */
    private lateinit var disposable: Disposable
    private lateinit var adapter: ReportTableAdapter
    private val args: ReportTableArgs by argumentProperty()

    override fun getLayoutId(): Int {
        return R.layout.controller_table
    }

    override fun setupView(view: View) {
        // RETAIN_DETACH keeps the view across detach, so the adapter built here is reused while
        // onAttach subscribes again on each attach.
        retainViewMode = Controller.RetainViewMode.RETAIN_DETACH

        val context = requireContext()

        // The subscription in onAttach reads this lateinit adapter, so setupView must have run
        // before any TableData arrives.
        adapter = ReportTableAdapter(context)
        view.findViewById<TableView>(R.id.content_container).adapter = adapter

        view.findViewById<TableView>(R.id.content_container).tableViewListener = TableViewListener(view.findViewById(R.id.content_container))
    }

    override fun onAttach(view: View) {
        super.onAttach(view)

        setActionBarTitle(args.title)

        // observeOn puts delivery on the main thread, because the consumer touches the adapter and
        // the TableView.
        disposable = ReportDataBus.loadParentTableData
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        Consumer<TableData> {
                            adapter.setColumnHeaderItems(it.colHeaders)
                            adapter.setCellItems(it.tableData)

                            // The re-measure is posted so it runs in a later main-thread message,
                            // after the adapter has taken the new headers and cells. Cached header
                            // widths are cleared first so that fitWidthSize measures the new
                            // columns rather than the old ones.
                            view.findViewById<TableView>(R.id.content_container).post(
                                    Runnable {
                                        try {
                                            view.findViewById<TableView>(R.id.content_container).columnHeaderLayoutManager.clearCachedWidths()
                                            view.findViewById<TableView>(R.id.content_container).cellLayoutManager.fitWidthSize(true)
                                        } catch (t: Throwable) {
                                            timber.log.Timber.e(t)
                                            Toast.makeText(requireContext(), requireContext().getString(R.string.error_laying_out_table), Toast.LENGTH_SHORT).show()
                                        }
                                    }
                            )
                        },

                        Consumer<Throwable> {
                            timber.log.Timber.e(it)
                            Toast.makeText(requireContext(), requireContext().getString(R.string.error_loading_table), Toast.LENGTH_SHORT).show()
                        }
                )
    }

    override fun onDetach(view: View) {
        super.onDetach(view)
        disposable.dispose()
    }
}

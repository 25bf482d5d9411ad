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
import com.ralrolix.reports.selection.requireContext2
import com.bluelinelabs.conductor.d_2
import com.evrencoskun.tableview.TableView
import e.a.a0.e_2
import e.a.x.b.a_2
import e.a.y.b_2

class ReportTableController(bundle: Bundle) : BaseController(bundle) {
    /**
     * Assigned in h0 and read in r0; if r0 ran before any h0, the lateinit access would throw.
     */
    private lateinit var disposable: b_2
    private lateinit var adapter: ReportTableAdapter
    private val args: ReportTableArgs by argumentProperty()

    override fun getLayoutId(): Int {
        return R.layout.controller_table
    }

    override fun setupView(view: View) {
        P0(d_2.d_3.RETAIN_DETACH)

        val context = requireContext2()

        adapter = ReportTableAdapter(context)
        view.findViewById<TableView>(R.id.content_container).adapter = adapter

        // The listener is built from the same content_container view that holds the adapter.
        view.findViewById<TableView>(R.id.content_container).tableViewListener = TableViewListener(view.findViewById(R.id.content_container))
    }

    override fun h0(view: View) {
        super.h0(view)

        setActionBarTitle(args.title)

        disposable = ReportDataBus.instance.getLoadParentTableData2()
                .N(a_2.a())
                .a0(
                        e_2<TableData> {
                            adapter.t(it.colHeaders)
                            adapter.r(it.tableData)

                            // Posted, so these calls run on a later pass of the view's message
                            // queue, after the headers and data above have been set.
                            view.findViewById<TableView>(R.id.content_container).post(
                                    Runnable {
                                        try {
                                            view.findViewById<TableView>(R.id.content_container).columnHeaderLayoutManager.Q2()
                                            view.findViewById<TableView>(R.id.content_container).cellLayoutManager.V2(true)
                                        } catch (t: Throwable) {
                                            l.a.a_2.d(t)
                                            Toast.makeText(requireContext2(), requireContext2().getString(R.string.error_laying_out_table), Toast.LENGTH_SHORT).show()
                                        }
                                    }
                            )
                        },

                        e_2<Throwable> {
                            // Load failures are logged and reported with a toast; the table keeps
                            // whatever it last showed.
                            l.a.a_2.d(it)
                            Toast.makeText(requireContext2(), requireContext2().getString(R.string.error_loading_table), Toast.LENGTH_SHORT).show()
                        }
                )
    }

    override fun r0(view: View) {
        super.r0(view)
        disposable.h()
    }
}

/*
 * Lets the user pick a report's file type and, where that type allows, a content type or a paper
 * size, then hands the result back. The controller builds a ModifyFileTypeViewModel from its
 * arguments, observes its State and rebinds three labels on each change. Tapping a label pushes a
 * SingleSelectionController with that list and a request code. Picks come back through
 * onItemSelected, which forwards them to the view model, and the view model publishes a new State.
 * The apply menu action sends getMetaData to the listener and pops this controller, so
 * setTargetListener must have been called first.
 */
package com.ralrolix.reports.items

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.Observer
import com.ralrolix.design.LabelView
import com.ralrolix.reports.R
import com.ralrolix.reports.R.id as ResourceIds
import com.ralrolix.reports.selection.BaseController
import com.ralrolix.reports.selection.BasicListItem
import com.ralrolix.reports.selection.SingleSelectionArgs
import com.ralrolix.reports.selection.SingleSelectionController
import com.ralrolix.reports.selection.argumentProperty
import com.ralrolix.reports.selection.pushController
import com.ralrolix.reports.selection.putArgs
import com.ralrolix.reports.selection.isVisible
import com.bluelinelabs.conductor.Controller

class ModifyFileTypeController(bundle: Bundle) : BaseController(bundle), SingleSelectionController.SelectionListener {

    private val args: ModifyFileTypeArgs by argumentProperty()

    override fun getTitle(): String = "Modify File Type"
    override fun getLayoutId(): Int = R.layout.controller_modify_filetype

    private lateinit var viewModel: ModifyFileTypeViewModel

    override fun setupView(view: View) {
        // The factory passes args to the view model constructor, and the view model publishes its
        // first state at once.
        viewModel = viewModelProvider(ModifyFileTypeViewModelFactory(args)).get(ModifyFileTypeViewModel::class.java)
        setHasOptionsMenu(true)

        // Each published State rebinds all three labels, so the click handlers always capture the
        // latest lists.
        viewModel.getState().observe(this, Observer { state ->
            view.findViewById<LabelView>(ResourceIds.actionFileType).let {
                // first throws if nothing is selected; the view model marks exactly one file type,
                // the one matching its current type.
                val value = state.fileTypes.first { it.isSelected }
                it.value = value.title

                it.setOnClickListener {
                    // The 0 here is the request code that onItemSelected maps back to
                    // selectFileType.
                    router.pushController(SingleSelectionController(
                            SingleSelectionArgs(state.fileTypes, 0, "File Type")
                                    .putArgs()
                    ).apply { setTargetController(this@ModifyFileTypeController) })
                }
            }

            // An empty list means the file type offers no content types (PDF in the view model),
            // so the label is hidden and its handler is cleared, and tapping it opens nothing.
            if(state.contentTypes.isNotEmpty()) {
                view.findViewById<LabelView>(ResourceIds.actionSecondaryOptions).let {
                    it.isVisible = true
                    val value = state.contentTypes.first { it.isSelected }
                    it.value = value.title
                    it.setOnClickListener {
                        router.pushController(SingleSelectionController(
                                SingleSelectionArgs(state.contentTypes, 1, "Content Type")
                                        .putArgs()
                        ).apply { setTargetController(this@ModifyFileTypeController) })
                    }
                }
            }
            else {
                view.findViewById<LabelView>(ResourceIds.actionSecondaryOptions).let {
                    it.isVisible = false
                    it.setOnClickListener(null)
                }
            }

            // Paper sizes are filled in only for PDF; for other types this label is hidden in the
            // same way.
            if(state.paperSizes.isNotEmpty()) {
                view.findViewById<LabelView>(ResourceIds.actionPaperSize).let {
                    it.isVisible = true
                    val value = state.paperSizes.first { it.isSelected }
                    it.value = value.title

                    it.setOnClickListener {
                        router.pushController(SingleSelectionController(
                                SingleSelectionArgs(state.paperSizes, 2, "Paper Size")
                                        .putArgs()
                        ).apply { setTargetController(this@ModifyFileTypeController) })
                    }
                }
            }
            else {
                view.findViewById<LabelView>(ResourceIds.actionPaperSize).let {
                    it.isVisible = false
                    it.setOnClickListener(null)
                }
            }
        })
    }

    // The request code identifies which selection list the item came from
    override fun onItemSelected(item: BasicListItem, requestCode: Int) {
        // Codes other than 0, 1 and 2 are ignored.
        when(requestCode) {
            0 -> viewModel.selectFileType(item.id)
            1 -> viewModel.selectContentType(item.id)
            2 -> viewModel.selectPaperSize(item.id)
        }
    }

    interface Listener {
        fun onApply(metaData: ReportFileMetaData)
    }

    private lateinit var listener: Listener
    /**
     * Stores the target as the apply listener and returns this controller so the call can be
     * chained.
     */
    fun <T> setTargetListener(targetController: T): Controller where T: Controller, T: Listener {
        listener = targetController
        return this
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_apply, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_apply -> {
                // getMetaData reads the selections shown on screen, so defaults the user never
                // touched are included.
                listener.onApply(viewModel.getMetaData())
                router.popCurrentController()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}

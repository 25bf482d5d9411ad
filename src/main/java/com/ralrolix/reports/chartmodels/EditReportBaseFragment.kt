/*
 * Base for report-editing controllers: reads EditReportArgs from the controller's argument bundle,
 * builds a ReportEditViewModel from them, and adds a preview menu item. Picking that item pops the
 * router back to the "ReportVisualizationController" tag. Whether the item is enabled and visible
 * is set from the view model's current report details each time the menu is prepared.
 */
package com.ralrolix.reports.chartmodels

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import com.ralrolix.reports.R
import com.ralrolix.reports.selection.BaseController
import com.ralrolix.reports.selection.argumentProperty

abstract class EditReportBaseFragment(bundle: Bundle) : BaseController(bundle) {

    protected val args: EditReportArgs by argumentProperty()

    /**
     * Created lazily on first access, so the args must already be in the bundle by then.
     */
    protected val viewModel: ReportEditViewModel by lazy {
        viewModelProvider(ReportEditViewModelFactory(this.args))[ReportEditViewModel::class.java]
    }

    protected lateinit var toggleMenuItem: MenuItem

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_preview, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_preview -> {
                hideKeyboard()
                router.popToTag("ReportVisualizationController")
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    // The preview item is only usable when the loaded report allows it.
    override fun onPrepareOptionsMenu(menu: Menu) {
        toggleMenuItem = menu.findItem(R.id.action_preview)
        // While no report details are loaded (value is null), the comparison is false, so the item
        // is both disabled and hidden.
        toggleMenuItem.isEnabled = viewModel.reportDetails.value?.shouldShowPreviewMenuItem == true
        toggleMenuItem.isVisible = viewModel.reportDetails.value?.shouldShowPreviewMenuItem == true
    }
}

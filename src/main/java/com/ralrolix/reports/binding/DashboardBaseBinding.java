/*
 * Abstract base for the dashboard edit screen binding. It holds the included location binding as a
 * public field and the DashboardEditViewModel that subclasses pass down through setViewModel.
 */
package com.ralrolix.reports.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class DashboardBaseBinding extends ViewDataBinding  {

    /**
     * DashboardBinding fills this from the included view_dashboard_location layout.
     */
    public final com.ralrolix.reports.binding.ReportActionsBinding2 locationBinding;

    protected com.ralrolix.reports.dashboard.modify.DashboardEditViewModel viewModel;

    protected DashboardBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.ralrolix.reports.binding.ReportActionsBinding2 locationBinding
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.locationBinding = locationBinding;
    }

    public abstract void setViewModel(com.ralrolix.reports.dashboard.modify.DashboardEditViewModel ViewModel);

}

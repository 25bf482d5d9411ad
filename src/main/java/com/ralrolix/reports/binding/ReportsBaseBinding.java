/*
 * Abstract base for a reports-list binding: it keeps the nested dashboardDetails binding of an
 * included layout and holds the DashboardEditViewModel that the subclass passes down to it.
 */
package com.ralrolix.reports.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ReportsBaseBinding extends ViewDataBinding {

    @NonNull
    public final com.ralrolix.reports.binding.DashboardDetailsBinding dashboardDetails;

    @Bindable
    protected com.ralrolix.reports.dashboard.modify.DashboardEditViewModel viewModel;

    /**
     * localFieldCount goes to ViewDataBinding. The button, divider, list and label are accepted
     * but not stored.
     */
    protected ReportsBaseBinding(final java.lang.Object bindingComponent, final android.view.View root,
                      final int localFieldCount, final androidx.appcompat.widget.AppCompatButton actionAddReport,
                      final com.ralrolix.reports.binding.DashboardDetailsBinding dashboardDetails, final android.view.View divider,
                      final androidx.recyclerview.widget.RecyclerView recycler, final androidx.appcompat.widget.AppCompatTextView reportsLabel) {
        super(bindingComponent, root, localFieldCount);
        this.dashboardDetails = dashboardDetails;
    }

    public abstract void setViewModel(@Nullable com.ralrolix.reports.dashboard.modify.DashboardEditViewModel ViewModel);
}

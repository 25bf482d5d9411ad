/*
 * Abstract binding base for a refreshable list screen: it exposes four views as public fields and
 * holds the dashboard view model that subclasses read in their bind step.
 */
package com.ralrolix.reports.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralrolix.design.LabelView;
import com.ralrolix.reports.dashboard3.DashboardViewModel;

public abstract class ReportListBaseBinding extends ViewDataBinding {

    public final LabelView labelView;

    public final AppCompatImageView iconView;

    public final AppCompatTextView textView;

    public final SwipeRefreshLayout refreshLayout;

    /**
     * Of the views passed in, only labelView, iconView, textView and refreshLayout are kept as
     * fields.
     */
    protected ReportListBaseBinding(Object bindingComponent, View root, int localFieldCount, AppCompatButton actionButton, LabelView labelView, AppCompatImageView iconView, AppCompatImageView shareIcon, AppCompatTextView textView, RecyclerView recyclerView,SwipeRefreshLayout refreshLayout) {
        super(bindingComponent, root, localFieldCount);
        this.labelView = labelView;
        this.iconView = iconView;
        this.textView = textView;
        this.refreshLayout = refreshLayout;
    }

    /**
     * Read by subclasses in executeBindings after their setViewModel stores it; null is allowed.
     */
    protected DashboardViewModel viewModel;

    public abstract void setViewModel(@Nullable DashboardViewModel viewModel);
}

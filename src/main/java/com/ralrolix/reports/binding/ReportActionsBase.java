/*
 * Base binding for the report action button row; it holds six AppCompatButton views and the
 * ReportDetailViewModel that ReportActionsBinding3 reads in executeBindings.
 */
package com.ralrolix.reports.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import com.ralrolix.reports.actions.ReportDetailViewModel;

public abstract class ReportActionsBase extends ViewDataBinding {
    @NonNull
    public final AppCompatButton primaryButton;
    @NonNull
    public final AppCompatButton secondaryButton;
    @NonNull
    public final AppCompatButton tertiaryButton;
    @NonNull
    public final AppCompatButton quaternaryButton;
    @NonNull
    public final AppCompatButton quinaryButton;
    @NonNull
    public final AppCompatButton senaryButton;
    /**
     * Null until setViewModel runs; ReportActionsBinding3 reads it once per pass and treats null
     * like absent LiveData values.
     */
    @Nullable
    protected ReportDetailViewModel viewModel;

    /**
     * Subclasses pass views by position, so this parameter order must match the casts in their
     * constructors; six of the buttons are kept as public fields.
     */
    protected ReportActionsBase(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount, AppCompatButton copyButton, AppCompatButton primaryButton, AppCompatButton secondaryButton, AppCompatButton editReportButton, AppCompatButton tertiaryButton, AppCompatButton quaternaryButton, AppCompatButton refreshDataButton, AppCompatButton quinaryButton, AppCompatButton scheduleReportButton, AppCompatButton senaryButton) {
        super(bindingComponent, root, localFieldCount);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.tertiaryButton = tertiaryButton;
        this.quaternaryButton = quaternaryButton;
        this.quinaryButton = quinaryButton;
        this.senaryButton = senaryButton;
    }

    /**
     * ReportActionsBinding3 stores the model, marks it dirty and requests a rebind.
     */
    public abstract void setViewModel(@Nullable ReportDetailViewModel viewModel);
}

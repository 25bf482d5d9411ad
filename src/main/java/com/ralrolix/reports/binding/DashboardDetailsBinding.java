/*
 * Abstract base for the dashboard-details binding: it holds the views that a subclass's binding
 * code touches and the bound DashboardEditViewModel. A subclass passes every view found in the
 * layout to the constructor, but only the two groups and the two text inputs are kept in fields.
 * Callers attach a model through setViewModel, which subclasses implement to mark the binding
 * dirty and schedule a rebind.
 */
package com.ralrolix.reports.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class DashboardDetailsBinding extends ViewDataBinding {

    @NonNull
    public final androidx.constraintlayout.widget.Group copyAsCompanyGroup;
    @NonNull
    public final androidx.constraintlayout.widget.Group copyAsMineGroup;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText descriptionInput;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText titleInput;

    /**
     * Written by the subclass's setViewModel and read by its executeBindings and inverse
     * listeners. It may be null, and then no LiveData is observed.
     */
    @Bindable
    protected com.ralrolix.reports.dashboard.modify.DashboardEditViewModel viewModel;

    /**
     * localFieldCount goes to ViewDataBinding, which sizes its observer slots from it. The
     * Barrier, both TextInputLayouts and the four label text views are accepted but not kept.
     */
    protected DashboardDetailsBinding(final java.lang.Object bindingComponent, final android.view.View root,
                      final int localFieldCount, final androidx.constraintlayout.widget.Barrier barrier,
                      final com.google.android.material.textfield.TextInputLayout containerReportDescription,
                      final com.google.android.material.textfield.TextInputLayout containerReportTitle,
                      final androidx.appcompat.widget.AppCompatTextView copyAsCompanyDescription,
                      final androidx.constraintlayout.widget.Group copyAsCompanyGroup,
                      final androidx.appcompat.widget.AppCompatTextView copyAsCompanyLabel,
                      final androidx.appcompat.widget.AppCompatTextView copyAsMineDescription,
                      final androidx.constraintlayout.widget.Group copyAsMineGroup,
                      final androidx.appcompat.widget.AppCompatTextView copyAsMineLabel,
                      final androidx.appcompat.widget.AppCompatTextView detailsLabel,
                      final com.google.android.material.textfield.TextInputEditText descriptionInput,
                      final com.google.android.material.textfield.TextInputEditText titleInput) {
        super(bindingComponent, root, localFieldCount);
        this.copyAsCompanyGroup = copyAsCompanyGroup;
        this.copyAsMineGroup = copyAsMineGroup;
        this.descriptionInput = descriptionInput;
        this.titleInput = titleInput;
    }

    /**
     * Implementations store the model, flag a rebind and notify observers of the viewModel
     * property.
     */
    public abstract void setViewModel(@Nullable com.ralrolix.reports.dashboard.modify.DashboardEditViewModel ViewModel);
}

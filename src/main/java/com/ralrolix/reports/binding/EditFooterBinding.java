/*
 * Abstract base for a footer binding that exposes its buttons and a loading indicator as public
 * final fields and keeps a DashboardViewModel as its bindable model. The constructor hands the
 * root and the local field count to ViewDataBinding before it assigns any view, so the fields are
 * only usable once construction ends. A subclass implements setViewModel to store the model and
 * trigger rebinding.
 */
package com.ralrolix.reports.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ralrolix.reports.dashboard.DashboardViewModel;

public abstract class EditFooterBinding extends ViewDataBinding {
    @Bindable
    protected DashboardViewModel viewModel;
    public final AppCompatButton backButton;
    public final AppCompatButton cancelButton;
    public final AppCompatButton deleteButton;
    public final AppCompatButton icon;
    public final ContentLoadingProgressBar progressBar;
    public final AppCompatButton saveButton;
    public final AppCompatButton submitButton;
    public final AppCompatButton addButton;

    /**
     * Views arrive in this order. actionSave is stored as saveButton, and the rest keep their
     * names, so subclasses must pass views in exactly this order.
     */
    protected EditFooterBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatButton actionSave
        , AppCompatButton addButton
        , AppCompatButton cancelButton
        , AppCompatButton deleteButton
        , AppCompatButton icon
        , AppCompatButton submitButton
        , AppCompatButton backButton
        , ContentLoadingProgressBar progressBar
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.saveButton = actionSave;
        this.cancelButton = cancelButton;
        this.deleteButton = deleteButton;
        this.icon = icon;
        this.submitButton = submitButton;
        this.backButton = backButton;
        this.progressBar = progressBar;
        this.addButton = addButton;
    }
    /**
     * Takes a DashboardViewModel, unlike the report editing bindings in this package, and accepts
     * null, so implementations must cope with binding against no model.
     */
    public abstract void setViewModel(@Nullable DashboardViewModel ViewModel);

}

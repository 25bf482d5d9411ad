/*
 * Abstract base for a progress section binding. It exposes an action button, a constraint group, a
 * ContentLoadingProgressBar and a message text. It also holds a protected edit-screen view model
 * for subclasses to assign in setViewModel.
 */
package com.ralrolix.reports.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ProgressBaseBinding extends ViewDataBinding  {

    public final androidx.appcompat.widget.AppCompatButton actionButton;
    public final androidx.constraintlayout.widget.Group group;
    public final androidx.core.widget.ContentLoadingProgressBar progressBar;
    public final androidx.appcompat.widget.AppCompatTextView messageText;

    protected com.ralrolix.reports.edit.ReportEditViewModel viewModel;

    protected ProgressBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatButton secondaryButton
        , androidx.appcompat.widget.AppCompatButton actionButton
        , androidx.constraintlayout.widget.Group group
        , androidx.core.widget.ContentLoadingProgressBar progressBar
        , androidx.appcompat.widget.AppCompatTextView textView
        , androidx.appcompat.widget.AppCompatTextView messageText
    ) {
        // Of the six views passed in, secondaryButton and textView are not stored. Only the four
        // public fields keep references.
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.group = group;
        this.progressBar = progressBar;
        this.messageText = messageText;
    }

    public abstract void setViewModel(com.ralrolix.reports.edit.ReportEditViewModel ViewModel);

}

/*
 * Base binding for the report title and description editor; it holds two text views, two text
 * inputs and the ReportEditViewModel that ReportTitleBinding2 reads while binding and from its
 * text watchers.
 */
package com.ralrolix.reports.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.ralrolix.reports.edit.ReportEditViewModel;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class ReportTitleBase extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView descriptionView;
    @NonNull
    public final AppCompatTextView titleView;
    @NonNull
    public final TextInputEditText titleInput;
    @NonNull
    public final TextInputEditText descriptionInput;
    /**
     * Null until setViewModel runs; ReportTitleBinding2 checks for null before each read.
     */
    @Nullable
    protected ReportEditViewModel viewModel;

    /**
     * Arguments are positional, and ReportTitleBinding2 passes mapped view slots in this order, so
     * reordering these parameters needs matching changes there.
     */
    protected ReportTitleBase(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount, TextInputLayout descriptionContainer, TextInputLayout titleContainer, AppCompatTextView descriptionView, AppCompatTextView titleView, TextInputEditText titleInput, TextInputEditText descriptionInput) {
        super(bindingComponent, root, localFieldCount);
        this.descriptionView = descriptionView;
        this.titleView = titleView;
        this.titleInput = titleInput;
        this.descriptionInput = descriptionInput;
    }

    public abstract void setViewModel(@Nullable ReportEditViewModel viewModel);
}

/*
 * Abstract base for the column-edit binding. It exposes the new-name input and its label as public
 * fields, holds the ColumnEditViewModel for subclasses, and requires setViewModel.
 * ColumnEditBinding passes its mapped views through the constructor, reads newNameInput in its
 * text watcher and writes both views in executeBindings.
 */
package com.ralrolix.reports.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.ralrolix.design.LabelView;
import com.ralrolix.reports.columns.ColumnEditViewModel;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class NewNameBinding extends ViewDataBinding {
    @NonNull
    public final TextInputEditText newNameInput;
    @NonNull
    public final AppCompatTextView newNameLabel;
    /**
     * Set by the subclass's setViewModel; both the watcher and executeBindings copy it into a
     * local before use.
     */
    protected ColumnEditViewModel viewModel;

    protected NewNameBinding(Object _bindingComponent, View _root, int _localFieldCount, LabelView actionFieldFormat, MaterialButton actionRemove, MaterialButton actionRestore, View containerColumnName, TextInputLayout containerNewName, TextInputEditText newNameInput, AppCompatTextView newNameLabel, View spacer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.newNameInput = newNameInput;
        this.newNameLabel = newNameLabel;
    }
    public abstract void setViewModel(@Nullable ColumnEditViewModel viewModel);
}

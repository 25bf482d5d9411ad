/*
 * Base binding for a single text field tied to a ScheduleEditViewModel; it exposes the
 * TextInputEditText and leaves setViewModel to subclasses.
 */
package com.ralrolix.reports.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralrolix.reports.schedule.ScheduleEditViewModel;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class ReportFieldBase extends ViewDataBinding {
    @NonNull
    public final TextInputEditText textInput;
    /**
     * Protected so that setViewModel implementations can store the model for their binding pass.
     */
    @Nullable
    protected ScheduleEditViewModel viewModel;

    /**
     * localFieldCount tells ViewDataBinding how many observable fields a subclass may register.
     */
    protected ReportFieldBase(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount, TextInputLayout inputLayout, TextInputEditText textInput) {
        super(bindingComponent, root, localFieldCount);
        this.textInput = textInput;
    }

    public abstract void setViewModel(@Nullable ScheduleEditViewModel viewModel);
}

/*
 * Base binding for a row of four schedule action buttons; subclasses must accept a
 * ScheduleActionsViewModel.
 */
package com.ralrolix.reports.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import com.ralrolix.reports.schedule.viewmodel.ScheduleActionsViewModel;

public abstract class ScheduleActionsBase extends ViewDataBinding {

    /**
     * localFieldCount sizes the observer slots in ViewDataBinding, and ScheduleActionsBinding
     * passes 0.
     */
    protected ScheduleActionsBase(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount, @NonNull AppCompatButton deleteButton, @NonNull AppCompatButton editButton, @NonNull AppCompatButton pauseResumeButton, @NonNull AppCompatButton sendNowButton) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setViewModel(@Nullable ScheduleActionsViewModel viewModel);
}

/*
 * Abstract binding base that keeps a public reference to one action button and a
 * ScheduleEditViewModel that subclasses read when binding; the view model is supplied through the
 * abstract setter.
 */
package com.ralrolix.reports.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.ralrolix.reports.schedule.ScheduleEditViewModel;

public abstract class ReportButtonBaseBinding extends ViewDataBinding {

    public final AppCompatButton actionButton;

    protected ReportButtonBaseBinding(Object bindingComponent, View root, int localFieldCount, AppCompatButton actionButton, AppCompatTextView textView) {
        super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
    }

    protected ScheduleEditViewModel viewModel;

    /**
     * Subclasses store the model in viewModel and schedule a rebind.
     */
    public abstract void setViewModel(@Nullable ScheduleEditViewModel viewModel);
}

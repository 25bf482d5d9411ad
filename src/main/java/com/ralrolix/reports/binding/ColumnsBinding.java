/*
 * Abstract base for a binding over a ScheduleEditViewModel. It keeps the add-columns button and
 * the columns label as public fields and requires subclasses to implement setViewModel.
 */
package com.ralrolix.reports.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.ralrolix.design.LabelView;
import com.ralrolix.reports.schedule.ScheduleEditViewModel;

public abstract class ColumnsBinding extends ViewDataBinding {
    @NonNull
    public final LabelView addColumnsButton;
    @NonNull
    public final AppCompatTextView columnsLabel;
    /**
     * Holds the model passed to setViewModel, for subclasses to read during rebinds.
     */
    protected ScheduleEditViewModel viewModel;

    protected ColumnsBinding(Object _bindingComponent, View _root, int _localFieldCount, LabelView sortButton, LabelView addColumnsButton, LabelView sortColumnsButton, View spacer, AppCompatTextView columnsLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addColumnsButton = addColumnsButton;
        this.columnsLabel = columnsLabel;
    }
    public abstract void setViewModel(@Nullable ScheduleEditViewModel viewModel);
}

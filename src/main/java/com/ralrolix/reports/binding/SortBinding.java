/*
 * Abstract base for a columns section bound to a ReportEditViewModel. It exposes the sort label as
 * a public field and requires setViewModel. SortColumnsBinding extends it.
 */
package com.ralrolix.reports.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.ralrolix.reports.chartmodels.ReportEditViewModel;

public abstract class SortBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView sortLabel;
    /**
     * Set by the subclass's setViewModel and read into a local at the start of each rebind.
     */
    protected ReportEditViewModel viewModel;

    protected SortBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatButton actionAddColumns, AppCompatButton actionSortColumns, AppCompatTextView sortLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.sortLabel = sortLabel;
    }
    public abstract void setViewModel(@Nullable ReportEditViewModel viewModel);
}

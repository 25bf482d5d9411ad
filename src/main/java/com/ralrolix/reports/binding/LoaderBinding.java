/*
 * Abstract base for a binding that owns a content-loading progress bar and a ReportEditViewModel,
 * and requires setViewModel. ReportFragmentBinding extends it, passing the loader from slot 8.
 */
package com.ralrolix.reports.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.ViewDataBinding;

import com.ralrolix.reports.chartmodels.ReportEditViewModel;

public abstract class LoaderBinding extends ViewDataBinding {
    /**
     * Set by the subclass's setViewModel and read at the start of each rebind.
     */
    protected ReportEditViewModel viewModel;

    protected LoaderBinding(Object _bindingComponent, View _root, int _localFieldCount, ContentLoadingProgressBar loader) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setViewModel(@Nullable ReportEditViewModel viewModel);
}

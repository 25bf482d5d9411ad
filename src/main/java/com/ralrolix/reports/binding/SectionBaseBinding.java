/*
 * Abstract base for a report edit section binding. It holds an included ProgressBaseBinding in the
 * field named locations, and a protected ReportEditViewModel set through the abstract
 * setViewModel.
 */
package com.ralrolix.reports.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class SectionBaseBinding extends ViewDataBinding  {

    public final ProgressBaseBinding locations;

    protected com.ralrolix.reports.edit.ReportEditViewModel viewModel;

    protected SectionBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ProgressBaseBinding headerBinding
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // The headerBinding parameter is stored as locations, so both names refer to the same
        // binding object.
        this.locations = headerBinding;
    }

    public abstract void setViewModel(com.ralrolix.reports.edit.ReportEditViewModel ViewModel);

}

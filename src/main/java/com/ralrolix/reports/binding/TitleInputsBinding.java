/*
 * Abstract base for a report title form that exposes the title and description edit fields and
 * keeps a bindable CreateNewReportViewModel. The surrounding TextInputLayout views passed to the
 * constructor are not stored. The order is description layout, title layout, description field,
 * title field, and a subclass implements setViewModel to assign the model and request a rebind.
 */
package com.ralrolix.reports.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ralrolix.reports.enummap.layout.copy.CreateNewReportViewModel;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class TitleInputsBinding extends ViewDataBinding {
    @Bindable
    protected CreateNewReportViewModel viewModel;
    public final TextInputEditText descriptionInput;
    public final TextInputEditText titleInput;

    protected TitleInputsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextInputLayout layoutReportDescription
        , TextInputLayout layoutReportTitle
        , TextInputEditText descriptionInput
        , TextInputEditText titleInput
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.descriptionInput = descriptionInput;
        this.titleInput = titleInput;
    }
    public abstract void setViewModel(@Nullable CreateNewReportViewModel ViewModel);

}

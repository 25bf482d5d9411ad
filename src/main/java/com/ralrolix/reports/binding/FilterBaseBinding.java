/*
 * Abstract base for a filter-condition binding: it keeps the condition label and the radio group
 * as fields and holds the bound FilterViewModel. The constructor receives every view of the
 * layout, but only conditionLabel and radioGroup are stored. The bound values reach those two
 * views through the subclass's setViewModel and executeBindings.
 */
package com.ralrolix.reports.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class FilterBaseBinding extends ViewDataBinding {

    @NonNull
    public final com.ralrolix.design.LabelView conditionLabel;
    @NonNull
    public final android.widget.RadioGroup radioGroup;

    /**
     * Null until setViewModel runs. The subclass checks for null before calling any getter.
     */
    @Bindable
    protected com.ralrolix.reports.filter.FilterViewModel viewModel;

    /**
     * localFieldCount is handed to ViewDataBinding to size its observer slots. The radio buttons,
     * value inputs, containers, loader and list are accepted and dropped.
     */
    protected FilterBaseBinding(final java.lang.Object bindingComponent, final android.view.View root,
                      final int localFieldCount,
                      final androidx.appcompat.widget.AppCompatRadioButton actionFalse,
                      final com.ralrolix.design.LabelView conditionLabel,
                      final com.ralrolix.design.LabelView actionSelectDate,
                      final com.ralrolix.design.LabelView actionSelectDateTwo,
                      final com.ralrolix.design.LabelView actionSelectOperation,
                      final com.ralrolix.design.LabelView actionSelectValue,
                      final androidx.appcompat.widget.AppCompatRadioButton actionTrue,
                      final androidx.appcompat.widget.AppCompatTextView body,
                      final android.widget.RadioGroup radioGroup,
                      final androidx.recyclerview.widget.RecyclerView containerHierarchy,
                      final androidx.core.widget.ContentLoadingProgressBar loader,
                      final com.google.android.material.textfield.TextInputEditText numberTwoValue,
                      final android.widget.FrameLayout numberTwoValueContainer,
                      final com.google.android.material.textfield.TextInputEditText numberValue,
                      final android.widget.FrameLayout numberValueContainer,
                      final com.google.android.material.textfield.TextInputEditText stringValue,
                      final android.widget.FrameLayout stringValueContainer) {
        super(bindingComponent, root, localFieldCount);
        this.conditionLabel = conditionLabel;
        this.radioGroup = radioGroup;
    }

    /**
     * Implementations store the model and schedule a rebind of the label and radio group.
     */
    public abstract void setViewModel(@Nullable com.ralrolix.reports.filter.FilterViewModel ViewModel);
}

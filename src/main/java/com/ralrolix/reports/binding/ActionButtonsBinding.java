/*
 * Holds the views of an action button bar and the ReportEditViewModel it is bound to, as an
 * abstract base for a concrete binding. A subclass hands the root view and the child views to the
 * constructor, which passes the root to ViewDataBinding and stores the primary container and the
 * two text views. The subclass then implements setViewModel to assign viewModel and schedule a
 * rebind.
 */
package com.ralrolix.reports.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ralrolix.reports.chartmodels.ReportEditViewModel;
import com.google.android.material.button.MaterialButton;

public abstract class ActionButtonsBinding extends ViewDataBinding {
    @Bindable
    protected ReportEditViewModel viewModel;
    public final ConstraintLayout primaryButtonContainer;
    public final AppCompatTextView primaryButtonText;
    public final AppCompatTextView secondaryButtonText;

    protected ActionButtonsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , MaterialButton actionSaveDraft
        , MaterialButton actionSubmit
        , ConstraintLayout primaryButtonContainer
        , AppCompatTextView primaryButtonText
        , AppCompatTextView secondaryButtonText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryButtonContainer = primaryButtonContainer;
        this.primaryButtonText = primaryButtonText;
        this.secondaryButtonText = secondaryButtonText;
    }
    public abstract void setViewModel(@Nullable ReportEditViewModel ViewModel);

}

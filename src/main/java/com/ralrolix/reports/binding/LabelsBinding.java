/*
 * Abstract holder for three LabelView fields and a bindable ReportEditViewModel. A concrete
 * subclass passes the root and its views to the constructor in the order first label, heading
 * text, second label, third label, and must keep that order. It also implements setViewModel to
 * assign the model and schedule a rebind.
 */
package com.ralrolix.reports.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ralrolix.design.LabelView;
import com.ralrolix.reports.chartmodels.ReportEditViewModel;

public abstract class LabelsBinding extends ViewDataBinding {
    @Bindable
    protected ReportEditViewModel viewModel;
    public final LabelView firstLabel;
    public final LabelView secondLabel;
    public final LabelView thirdLabel;

    protected LabelsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LabelView firstLabel
        , AppCompatTextView labelHead
        , LabelView secondLabel
        , LabelView thirdLabel
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
    }
    public abstract void setViewModel(@Nullable ReportEditViewModel ViewModel);

}

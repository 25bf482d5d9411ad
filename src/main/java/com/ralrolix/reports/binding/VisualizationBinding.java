/*
 * Abstract base for the chart-options section bound to a ReportEditViewModel. It keeps the
 * group-type button, the options title and the options layout as public fields, and requires
 * setViewModel. VisualizationLayoutBinding supplies the mapped views and toggles these three in
 * executeBindings.
 */
package com.ralrolix.reports.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import com.ralrolix.reports.chartmodels.ReportEditViewModel;

public abstract class VisualizationBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatButton groupTypeButton;
    @NonNull
    public final AppCompatTextView chartOptionsTitle;
    @NonNull
    public final LinearLayoutCompat chartOptionsLayout;
    /**
     * Set by the subclass's setViewModel and read into a local at the start of each rebind.
     */
    protected ReportEditViewModel viewModel;

    protected VisualizationBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatButton groupTypeButton, LinearLayoutCompat chartOptions, AppCompatTextView chartOptionsTitle, LinearLayoutCompat chartOptionsLayout, AppCompatTextView visualizationType, AppCompatImageView visualizationIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.groupTypeButton = groupTypeButton;
        this.chartOptionsTitle = chartOptionsTitle;
        this.chartOptionsLayout = chartOptionsLayout;
    }
    public abstract void setViewModel(@Nullable ReportEditViewModel viewModel);
}

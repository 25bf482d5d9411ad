/*
 * Abstract base for a chart row binding. It keeps public references to the chart icon, the
 * favorite icon and two text views, and declares setViewModel for a subclass to implement against
 * the protected viewModel field.
 */
package com.ralrolix.reports.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class ChartItemBaseBinding extends ViewDataBinding  {

    public final android.widget.ImageView chartIcon;
    public final androidx.appcompat.widget.AppCompatImageView favoriteIcon;
    public final TextView titleText;
    public final TextView subtitleText;

    /**
     * Protected so that subclasses can read it in executeBindings. The subclass's setViewModel
     * assigns it.
     */
    protected com.ralrolix.reports.library.ReportItem viewModel;

    protected ChartItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView actionNext
        , ImageView actionShare
        , ImageView chartIcon
        , AppCompatImageView favoriteIcon
        , TextView titleText
        , TextView subtitleText
    ) {
        // Only four of the six views are kept. actionNext and actionShare are accepted but not
        // stored in any field.
        super(_bindingComponent, _root, _localFieldCount);
        this.chartIcon = chartIcon;
        this.favoriteIcon = favoriteIcon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public abstract void setViewModel(com.ralrolix.reports.library.ReportItem ViewModel);

}

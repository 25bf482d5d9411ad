/*
 * Abstract base for a report version summary row that keeps a bindable ReportVersionItem and
 * exposes title, date and detail text views. A subclass passes them in the order title, plain
 * view, date, detail, and the plain view is not stored. The subclass implements setViewModel to
 * assign the item and schedule a rebind.
 */
package com.ralrolix.reports.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ralrolix.reports.versions.ReportVersionItem;

public abstract class ReportSummaryBinding extends ViewDataBinding {
    @Bindable
    protected ReportVersionItem viewModel;
    public final AppCompatTextView dateText;
    public final AppCompatTextView detailText;
    public final AppCompatTextView titleText;

    protected ReportSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatTextView titleText
        , View text
        , AppCompatTextView dateText
        , AppCompatTextView detailText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.dateText = dateText;
        this.detailText = detailText;
    }
    public abstract void setViewModel(@Nullable ReportVersionItem ViewModel);

}

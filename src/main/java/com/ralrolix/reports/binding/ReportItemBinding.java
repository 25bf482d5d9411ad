/*
 * Abstract base for a report item row that keeps a bindable ReportItemModel and exposes the title
 * label and value text. The constructor receives two images and a plain view as well, but keeps
 * only the title and the value, stored as valueText. It declares no setViewModel.
 */
package com.ralrolix.reports.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ralrolix.design.LabelView;
import com.ralrolix.reports.items.ReportItemModel;

public abstract class ReportItemBinding extends ViewDataBinding {
    @Bindable
    protected ReportItemModel viewModel;
    public final LabelView titleLabel;
    public final AppCompatTextView valueText;

    protected ReportItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LabelView titleLabel
        , AppCompatImageView imageLead
        , AppCompatImageView imageTrailing
        , View view
        , AppCompatTextView value
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleLabel = titleLabel;
        this.valueText = value;
    }

}

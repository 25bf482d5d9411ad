/*
 * Abstract base for header bindings. It exposes the description text view and a protected
 * ReportEditItemModel that subclasses read when binding.
 */
package com.ralrolix.reports.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class HeaderBaseBinding extends ViewDataBinding  {

    public final androidx.appcompat.widget.AppCompatTextView descriptionText;

    protected com.ralrolix.reports.chartmodels.ReportEditItemModel viewModel;

    protected HeaderBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageButton ActionClose
        , androidx.appcompat.widget.AppCompatTextView descriptionText
    ) {
        // ActionClose is accepted but not kept in a field. Only descriptionText is stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.descriptionText = descriptionText;
    }

}

/*
 * Abstract data binding for a filter-list layout with an add-filters button, a divider, a label
 * and a recycler. It stores none of those views as fields and leaves setViewModel to a subclass.
 */
package com.ralrolix.reports.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FilterListBinding extends ViewDataBinding {
  protected FilterListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton actionAddFilters, View divider, AppCompatTextView filterLabel,
      RecyclerView filterRecycler) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(
      com.ralrolix.reports.chartmodels.ReportEditViewModel viewModel);
}

/*
 * Abstract binding base with no view fields that holds a DashboardEditViewModel for subclasses to
 * bind.
 */
package com.ralrolix.reports.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ReportsBinding extends ViewDataBinding {
  protected com.ralrolix.reports.dashboard.modify.DashboardEditViewModel mModel;

  protected ReportsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}

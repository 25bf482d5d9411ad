/*
 * Abstract data binding for a button-bar layout that a subclass completes. It exposes the primary
 * button and the two dividers as public fields, and holds a ReportEditViewModel that the subclass
 * receives through setViewModel.
 */
package com.ralrolix.reports.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

public abstract class ButtonBarBinding extends ViewDataBinding {
  public final View bottomDivider;

  public final AppCompatButton primaryButton;

  public final View topDivider;

  protected com.ralrolix.reports.chartmodels.ReportEditViewModel mViewModel;

  /**
   * The subclass passes every view it found, but only primaryButton, topDivider and bottomDivider
   * are stored here; the rest are accepted and dropped.
   */
  protected ButtonBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton additionalButton, AppCompatButton primaryButton, RecyclerView textHolder,
      View topDivider, View bottomDivider, AppCompatImageView iconView,
      AppCompatTextView titleText, AppCompatTextView bodyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryButton = primaryButton;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
  }

  public abstract void setViewModel(
      com.ralrolix.reports.chartmodels.ReportEditViewModel viewModel);
}

/*
 * Abstract binding for a block of four LabelViews and a summary text that a VisualizationViewModel
 * drives. It exposes the five views as public fields and leaves setViewModel, and the work of
 * reading the model, to a subclass.
 */
package com.ralrolix.reports.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.ralrolix.design.LabelView;

public abstract class LabelViewsBinding extends ViewDataBinding {
  public final LabelView firstLabel;

  public final LabelView secondLabel;

  public final LabelView thirdLabel;

  public final LabelView fourthLabel;

  public final AppCompatTextView summaryText;

  protected com.ralrolix.reports.chartselect.VisualizationViewModel mViewModel;

  /**
   * Views arrive in parameter order; the subclass decides which bindings slot feeds each one.
   */
  protected LabelViewsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LabelView firstLabel, LabelView secondLabel, LabelView thirdLabel, LabelView fourthLabel,
      AppCompatTextView summaryText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.thirdLabel = thirdLabel;
    this.fourthLabel = fourthLabel;
    this.summaryText = summaryText;
  }

  public abstract void setViewModel(
      com.ralrolix.reports.chartselect.VisualizationViewModel viewModel);
}

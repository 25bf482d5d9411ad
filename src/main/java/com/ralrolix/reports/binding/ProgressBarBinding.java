/*
 * Abstract binding base for a layout with a ContentLoadingProgressBar. It exposes that bar and
 * holds a ScheduleEditViewModel that subclasses set and bind through setViewModel.
 */
package com.ralrolix.reports.binding;

import android.view.View;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.ViewDataBinding;

public abstract class ProgressBarBinding extends ViewDataBinding {
  public final ContentLoadingProgressBar progressBar;

  protected com.ralrolix.reports.schedule.ScheduleEditViewModel mViewModel;

  /**
   * Only the progress bar is passed in; a subclass keeps any other views itself.
   */
  protected ProgressBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ContentLoadingProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
  }

  public abstract void setViewModel(
      com.ralrolix.reports.schedule.ScheduleEditViewModel viewModel);
}

/*
 * Abstract binding for a share layout with two icons and two text views. It exposes those four
 * views and holds a DashboardLibraryItem that a subclass receives through setViewModel.
 */
package com.ralrolix.reports.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class ShareIconsBinding extends ViewDataBinding {
  public final AppCompatImageView firstIcon;

  public final AppCompatImageView secondIcon;

  public final AppCompatTextView firstText;

  public final AppCompatTextView secondText;

  protected com.ralrolix.reports.dashboard2.DashboardLibraryItem mViewModel;

  /**
   * The two background images and the icon LinearLayout are accepted but not kept; only the icons
   * and texts become fields.
   */
  protected ShareIconsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView firstIconBackground, AppCompatImageView firstIcon,
      LinearLayout iconLayout, AppCompatImageView secondIconBackground,
      AppCompatImageView secondIcon, AppCompatTextView firstText, AppCompatTextView secondText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  public abstract void setViewModel(
      com.ralrolix.reports.dashboard2.DashboardLibraryItem viewModel);
}

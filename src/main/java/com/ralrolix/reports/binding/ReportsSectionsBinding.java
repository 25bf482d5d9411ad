/*
 * Binds a scrolling schedule-edit screen. The model's loading LiveData drives the progress bar,
 * and four included layouts under the inner LinearLayoutCompat receive the same
 * ScheduleEditViewModel and are bound in turn. Dirty bit 0x1 marks a loading change, 0x2 a new
 * view model and 0x4 a full invalidation. Invalidation, pending-binding checks and the lifecycle
 * owner are all passed on to the included bindings, so the screen rebinds as one.
 */
package com.ralrolix.reports.binding;

import com.ralrolix.reports.BR;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.ralrolix.reports.R;
import com.ralrolix.reports.selection.ViewUtilsKt;

public class ReportsSectionsBinding extends ProgressBarBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  private final NestedScrollView mboundView0;

  private final LinearLayoutCompat mboundView1;

  private final ReportButtonBaseBinding mboundView3;

  private final RecipientsBaseBinding mboundView4;

  private final ColumnsBinding mboundView5;

  private final ReportFieldBase mboundView6;

  private long mDirtyFlags = -1L;

  static {
    // Seven slots: the root scroll view is 0, the LinearLayoutCompat 1, the progress bar 2, and
    // the four includes 3 to 6. setIncludes records that slot 1 holds them, in the listed order of
    // tags and layouts.
    sIncludes = new ViewDataBinding.IncludedLayouts(7);
    sIncludes.setIncludes(1, new String[]{"view_reports_formats", "view_recipients", "view_schedule_frequency", "view_email_message"}, new int[]{3, 4, 5, 6}, new int[]{R.layout.view_reports_formats, R.layout.view_recipients, R.layout.view_schedule_frequency, R.layout.view_email_message});
    sViewsWithIds = null;
  }

  public ReportsSectionsBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private ReportsSectionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 local field is the loading LiveData registered in executeBindings.
    super(bindingComponent, root, 1
        , (ContentLoadingProgressBar) bindings[2]);
    this.progressBar.setTag(null);
    this.mboundView0 = (NestedScrollView) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (LinearLayoutCompat) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView3 = (ReportButtonBaseBinding) bindings[3];
    // Marks each included binding as contained by this one, so its rebind requests go through this
    // binding.
    setContainedBinding(this.mboundView3);
    this.mboundView4 = (RecipientsBaseBinding) bindings[4];
    setContainedBinding(this.mboundView4);
    this.mboundView5 = (ColumnsBinding) bindings[5];
    setContainedBinding(this.mboundView5);
    this.mboundView6 = (ReportFieldBase) bindings[6];
    setContainedBinding(this.mboundView6);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 lies in both masks, 0x7 and 0x6, so the next pass re-reads loading and hands the
        // model to every include; the includes are invalidated too, so they redo their own views.
        mDirtyFlags = 4;
    }
    this.mboundView3.invalidateAll();
    this.mboundView4.invalidateAll();
    this.mboundView5.invalidateAll();
    this.mboundView6.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in any include counts, so the result covers the whole screen and not just the
    // progress bar.
    if (mboundView3.hasPendingBindings()) {
        return true;
    }
    if (mboundView4.hasPendingBindings()) {
        return true;
    }
    if (mboundView5.hasPendingBindings()) {
        return true;
    }
    if (mboundView6.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void setViewModel(com.ralrolix.reports.schedule.ScheduleEditViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
        // 0x2 lies in both masks, so a new model makes the pass re-read loading from it and pass
        // it to all four includes.
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    mboundView3.setLifecycleOwner(lifecycleOwner);
    mboundView4.setLifecycleOwner(lifecycleOwner);
    mboundView5.setLifecycleOwner(lifecycleOwner);
    mboundView6.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot 0 is the loading LiveData; any other slot is ignored.
    switch (localFieldId) {
      case 0 :
        return onLoadingChanged((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
    }
    return false;
  }

  /**
   * Only fieldId 0 counts as a change. It sets 0x1, which falls in mask 0x7 but not 0x6, so a
   * loading change updates the bar without passing the model to the includes again.
   */
  private boolean onLoadingChanged(androidx.lifecycle.MutableLiveData<Boolean> Loading, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    com.ralrolix.reports.schedule.ScheduleEditViewModel viewModel = mViewModel;
    boolean androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingValue = false;
    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelLoading = null;
    java.lang.Boolean viewModelLoadingGetValue = null;

    if ((dirtyFlags & 0x7L) != 0) {



        if (viewModel != null) {
            // read viewModel.loading
            viewModelLoading = viewModel.getLoading();
        }
        // With a null model this passes null and drops any observer left on the previous model's
        // loading LiveData.
        updateLiveDataRegistration(0, viewModelLoading);


        if (viewModelLoading != null) {
            // read viewModel.loading.getValue()
            viewModelLoadingGetValue = viewModelLoading.getValue();
        }
        // read ViewDataBinding.safeUnbox(viewModel.loading.getValue())
        androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingValue = ViewDataBinding.safeUnbox(viewModelLoadingGetValue);
    }
    // safeUnbox above maps a null loading value to false, so the bar receives false until loading
    // holds a value.
    if ((dirtyFlags & 0x7L) != 0) {

        ViewUtilsKt.setLoading(this.progressBar, androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingValue);
    }
    // Example: dirtyFlags 0x1 skips this block, while 0x2 or 0x4 runs it.
    if ((dirtyFlags & 0x6L) != 0) {

        this.mboundView3.setViewModel(viewModel);
        this.mboundView4.setViewModel(viewModel);
        this.mboundView5.setViewModel(viewModel);
        this.mboundView6.setViewModel(viewModel);
    }
    // The includes are bound on every pass, whatever bits were set, so their own pending changes
    // are flushed together with this binding's.
    ViewDataBinding.executeBindingsOn(this.mboundView3);
    ViewDataBinding.executeBindingsOn(this.mboundView4);
    ViewDataBinding.executeBindingsOn(this.mboundView5);
    ViewDataBinding.executeBindingsOn(this.mboundView6);
  }
}

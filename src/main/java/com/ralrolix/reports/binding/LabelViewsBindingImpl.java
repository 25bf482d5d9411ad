/*
 * Keeps four labels and a summary text in step with nine LiveData values of a
 * VisualizationViewModel. Each LiveData is observed in its own local field slot, 0 to 8. When one
 * changes, onFieldChange sets that slot's dirty bit, and the next executeBindings re-reads and
 * pushes only the views that depend on a set bit. Bit 0x200 marks a new view model and bit 0x400 a
 * full invalidation; either one makes every slot be read and re-registered. The dirty-flag field
 * is the shared state and is guarded by synchronized(this).
 */
package com.ralrolix.reports.binding;

import com.ralrolix.reports.BR;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralrolix.design.LabelView;

public class LabelViewsBindingImpl extends LabelViewsBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  private final ConstraintLayout mboundView0;

  /**
   * Starts with every bit set; the constructor's invalidateAll replaces this with 0x400 before any
   * bind runs.
   */
  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    // No id table is used; the six slots are the root plus the five bound views.
    sViewsWithIds = null;
  }

  public LabelViewsBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private LabelViewsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 9 is the number of LiveData slots registered in executeBindings. Slot indexes do not
    // follow field order: firstLabel comes from slot 5, summaryText from slot 3 and fourthLabel
    // from slot 4.
    super(bindingComponent, root, 9
        , (LabelView) bindings[5]
        , (LabelView) bindings[1]
        , (LabelView) bindings[2]
        , (LabelView) bindings[4]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        );
    this.firstLabel.setTag(null);
    this.secondLabel.setTag(null);
    this.thirdLabel.setTag(null);
    this.fourthLabel.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.summaryText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x400 lies inside every block mask from 0x601 to 0x700, so the next pass re-reads all
        // nine values and updates every view.
        mDirtyFlags = 0x400L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public void setViewModel(com.ralrolix.reports.chartselect.VisualizationViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
        // OR-ing keeps any bits already pending. 0x200 is in every block mask as well, so a new
        // model forces all nine LiveData to be fetched from it and re-registered.
        mDirtyFlags |= 0x200L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slots follow the registration order in executeBindings: 0 fieldLabel, 1 chartTheme, 2
    // chartType, 3 selectedField, 4 selectedValueField, 5 showValueOptions, 6 sectionLabel, 7
    // showAxisOptions, 8 showSummaryOptions. Any other slot returns false and sets no bit.
    switch (localFieldId) {
      case 0 :
        return onFirstLabelChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
      case 1 :
        return onSecondLabelChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
      case 2 :
        return onThirdLabelChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
      case 3 :
        return onSummaryTextChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
      case 4 :
        return onFourthLabelChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
      case 5 :
        return onFourthVisibleChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
      case 6 :
        return onSecondaryTextChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
      case 7 :
        return onSecondVisibleChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
      case 8 :
        return onSummaryVisibleChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
    }
    return false;
  }

  /**
   * Slot 0 holds fieldLabel. Only fieldId 0 counts as a change; it sets bit 0x1, which drives
   * fourthLabel's label. Any other id returns false, so no rebind is marked.
   */
  private boolean onFirstLabelChanged(androidx.lifecycle.MutableLiveData<String> FirstLabel, int fieldId) {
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

  /**
   * Slot 1 holds chartTheme; bit 0x2 feeds thirdLabel's value.
   */
  private boolean onSecondLabelChanged(androidx.lifecycle.MutableLiveData<String> SecondLabel, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
      }
    }
    return false;
  }

  /**
   * Slot 2 holds chartType; bit 0x4 feeds secondLabel's value.
   */
  private boolean onThirdLabelChanged(androidx.lifecycle.MutableLiveData<String> ThirdLabel, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        return true;
      }
    }
    return false;
  }

  /**
   * Slot 3 holds selectedField; bit 0x8 feeds fourthLabel's value.
   */
  private boolean onSummaryTextChanged(androidx.lifecycle.MutableLiveData<String> SummaryText, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        return true;
      }
    }
    return false;
  }

  /**
   * Slot 4 holds selectedValueField; bit 0x10 feeds firstLabel's value.
   */
  private boolean onFourthLabelChanged(androidx.lifecycle.MutableLiveData<String> FourthLabel, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        return true;
      }
    }
    return false;
  }

  /**
   * Slot 5 holds showValueOptions; bit 0x20 drives fourthLabel's visibility.
   */
  private boolean onFourthVisibleChanged(androidx.lifecycle.MutableLiveData<Boolean> FourthVisible, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        return true;
      }
    }
    return false;
  }

  /**
   * Slot 6 holds sectionLabel; bit 0x40 feeds firstLabel's label.
   */
  private boolean onSecondaryTextChanged(androidx.lifecycle.MutableLiveData<String> SecondaryText, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        return true;
      }
    }
    return false;
  }

  /**
   * Slot 7 holds showAxisOptions; bit 0x80 drives summaryText's visibility.
   */
  private boolean onSecondVisibleChanged(androidx.lifecycle.MutableLiveData<Boolean> SecondVisible, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        return true;
      }
    }
    return false;
  }

  /**
   * Slot 8 holds showSummaryOptions; bit 0x100 drives firstLabel's visibility.
   */
  private boolean onSummaryVisibleChanged(androidx.lifecycle.MutableLiveData<Boolean> SummaryVisible, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The flags are copied and zeroed under the lock. A change that arrives while views are being
    // set then marks a fresh bit for the next pass and is not lost.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    // The model is read once into a local, so one pass works from a single model even if
    // setViewModel runs meanwhile.
    com.ralrolix.reports.chartselect.VisualizationViewModel viewModel = mViewModel;
    androidx.lifecycle.LiveData<java.lang.String> viewModelFieldLabel = null;
    int viewModelShowSummaryOptionsViewVISIBLEViewGONE = 0;
    androidx.lifecycle.LiveData<java.lang.String> viewModelChartTheme = null;
    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelShowValueOptions = null;
    int viewModelShowAxisOptionsViewVISIBLEViewGONE = 0;
    androidx.lifecycle.LiveData<java.lang.String> viewModelChartType = null;
    androidx.lifecycle.LiveData<java.lang.String> viewModelSelectedValueField = null;
    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelShowSummaryOptions = null;
    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelShowAxisOptions = null;
    java.lang.String viewModelFieldLabelGetValue = null;
    int viewModelShowValueOptionsViewVISIBLEViewGONE = 0;
    androidx.lifecycle.LiveData<java.lang.String> viewModelSelectedField = null;
    androidx.lifecycle.LiveData<java.lang.String> viewModelSectionLabel = null;
    java.lang.String viewModelChartThemeGetValue = null;
    java.lang.String viewModelSelectedFieldGetValue = null;
    java.lang.String viewModelSelectedValueFieldGetValue = null;
    java.lang.String viewModelSectionLabelGetValue = null;
    java.lang.String viewModelChartTypeGetValue = null;
    java.lang.Boolean viewModelShowValueOptionsGetValue = null;
    java.lang.Boolean viewModelShowAxisOptionsGetValue = null;
    java.lang.Boolean viewModelShowSummaryOptionsGetValue = null;

    // 0x7ff is the union of all eleven bits; with none set, nothing is read.
    if ((dirtyFlags & 0x7ffL) != 0) {


        // Each block's mask is its slot bit plus 0x600, so the block runs when its own LiveData
        // changed, the model was replaced or everything was invalidated. Example: after chartType
        // changes, dirtyFlags is 0x4, and only the 0x604 block and the secondLabel update below
        // run.
        if ((dirtyFlags & 0x601L) != 0) {

                if (viewModel != null) {
                    // read viewModel.fieldLabel
                    viewModelFieldLabel = viewModel.getFieldLabel();
                }
                // Registration happens even with a null model; passing null drops the observer
                // held for slot 0, so the LiveData of a replaced model no longer marks this
                // binding dirty.
                updateLiveDataRegistration(0, viewModelFieldLabel);


                // A null LiveData or a null value leaves the text null.
                if (viewModelFieldLabel != null) {
                    // read viewModel.fieldLabel.getValue()
                    viewModelFieldLabelGetValue = viewModelFieldLabel.getValue();
                }
        }
        if ((dirtyFlags & 0x602L) != 0) {

                if (viewModel != null) {
                    // read viewModel.chartTheme
                    viewModelChartTheme = viewModel.getChartTheme();
                }
                updateLiveDataRegistration(1, viewModelChartTheme);


                if (viewModelChartTheme != null) {
                    // read viewModel.chartTheme.getValue()
                    viewModelChartThemeGetValue = viewModelChartTheme.getValue();
                }
        }
        if ((dirtyFlags & 0x604L) != 0) {

                if (viewModel != null) {
                    // read viewModel.chartType
                    viewModelChartType = viewModel.getChartType();
                }
                updateLiveDataRegistration(2, viewModelChartType);


                if (viewModelChartType != null) {
                    // read viewModel.chartType.getValue()
                    viewModelChartTypeGetValue = viewModelChartType.getValue();
                }
        }
        if ((dirtyFlags & 0x608L) != 0) {

                if (viewModel != null) {
                    // read viewModel.selectedField
                    viewModelSelectedField = viewModel.getSelectedField();
                }
                updateLiveDataRegistration(3, viewModelSelectedField);


                if (viewModelSelectedField != null) {
                    // read viewModel.selectedField.getValue()
                    viewModelSelectedFieldGetValue = viewModelSelectedField.getValue();
                }
        }
        if ((dirtyFlags & 0x610L) != 0) {

                if (viewModel != null) {
                    // read viewModel.selectedValueField
                    viewModelSelectedValueField = viewModel.getSelectedValueField();
                }
                updateLiveDataRegistration(4, viewModelSelectedValueField);


                if (viewModelSelectedValueField != null) {
                    // read viewModel.selectedValueField.getValue()
                    viewModelSelectedValueFieldGetValue = viewModelSelectedValueField.getValue();
                }
        }
        if ((dirtyFlags & 0x620L) != 0) {

                if (viewModel != null) {
                    // read viewModel.showValueOptions
                    viewModelShowValueOptions = viewModel.getShowValueOptions();
                }
                updateLiveDataRegistration(5, viewModelShowValueOptions);


                if (viewModelShowValueOptions != null) {
                    // read viewModel.showValueOptions.getValue()
                    viewModelShowValueOptionsGetValue = viewModelShowValueOptions.getValue();
                }
                // safeUnbox turns a null Boolean into false, so a missing value hides fourthLabel
                // with GONE instead of failing; true gives VISIBLE.
                viewModelShowValueOptionsViewVISIBLEViewGONE = ViewDataBinding.safeUnbox(viewModelShowValueOptionsGetValue) ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x640L) != 0) {

                if (viewModel != null) {
                    // read viewModel.sectionLabel
                    viewModelSectionLabel = viewModel.getSectionLabel();
                }
                updateLiveDataRegistration(6, viewModelSectionLabel);


                if (viewModelSectionLabel != null) {
                    // read viewModel.sectionLabel.getValue()
                    viewModelSectionLabelGetValue = viewModelSectionLabel.getValue();
                }
        }
        if ((dirtyFlags & 0x680L) != 0) {

                if (viewModel != null) {
                    // read viewModel.showAxisOptions
                    viewModelShowAxisOptions = viewModel.getShowAxisOptions();
                }
                updateLiveDataRegistration(7, viewModelShowAxisOptions);


                if (viewModelShowAxisOptions != null) {
                    // read viewModel.showAxisOptions.getValue()
                    viewModelShowAxisOptionsGetValue = viewModelShowAxisOptions.getValue();
                }
                viewModelShowAxisOptionsViewVISIBLEViewGONE = ViewDataBinding.safeUnbox(viewModelShowAxisOptionsGetValue) ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x700L) != 0) {

                if (viewModel != null) {
                    // read viewModel.showSummaryOptions
                    viewModelShowSummaryOptions = viewModel.getShowSummaryOptions();
                }
                updateLiveDataRegistration(8, viewModelShowSummaryOptions);


                if (viewModelShowSummaryOptions != null) {
                    // read viewModel.showSummaryOptions.getValue()
                    viewModelShowSummaryOptionsGetValue = viewModelShowSummaryOptions.getValue();
                }
                viewModelShowSummaryOptionsViewVISIBLEViewGONE = ViewDataBinding.safeUnbox(viewModelShowSummaryOptionsGetValue) ? View.VISIBLE : View.GONE;
        }
    }
    // The view updates reuse the masks from above, so a view is touched only when the value it
    // shows was re-read in this pass.
    if ((dirtyFlags & 0x700L) != 0) {

        // firstLabel's visibility follows showSummaryOptions, while summaryText's visibility
        // further down follows showAxisOptions.
        this.firstLabel.setVisibility(viewModelShowSummaryOptionsViewVISIBLEViewGONE);
    }
    if ((dirtyFlags & 0x640L) != 0) {

        this.firstLabel.setLabel(viewModelSectionLabelGetValue);
    }
    if ((dirtyFlags & 0x610L) != 0) {

        this.firstLabel.setValue(viewModelSelectedValueFieldGetValue);
    }
    if ((dirtyFlags & 0x604L) != 0) {

        this.secondLabel.setValue(viewModelChartTypeGetValue);
    }
    if ((dirtyFlags & 0x602L) != 0) {

        this.thirdLabel.setValue(viewModelChartThemeGetValue);
    }
    if ((dirtyFlags & 0x620L) != 0) {

        this.fourthLabel.setVisibility(viewModelShowValueOptionsViewVISIBLEViewGONE);
    }
    if ((dirtyFlags & 0x601L) != 0) {

        this.fourthLabel.setLabel(viewModelFieldLabelGetValue);
    }
    if ((dirtyFlags & 0x608L) != 0) {

        this.fourthLabel.setValue(viewModelSelectedFieldGetValue);
    }
    if ((dirtyFlags & 0x680L) != 0) {

        this.summaryText.setVisibility(viewModelShowAxisOptionsViewVISIBLEViewGONE);
    }
  }
}

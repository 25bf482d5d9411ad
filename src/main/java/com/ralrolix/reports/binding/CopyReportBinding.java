/*
 * Binds a ConstraintLayout holding two Group views and two text inputs to a
 * DashboardEditViewModel, in both directions. A bitmask in dirtyFlags records what has to be
 * refreshed: onFieldChange sets one bit per observed LiveData, setViewModel sets 0x10 and
 * invalidateAll sets 0x20. executeBindings takes the mask and clears it under the object lock. It
 * then re-reads only the LiveData whose mask matches, re-registers their observers and pushes the
 * values into the groups' visibility and the inputs' text. Two InverseBindingListener fields write
 * typed text back into view-model LiveData, so each edit flows out to the model and returns
 * through onFieldChange.
 */
package com.ralrolix.reports.binding;

import com.ralrolix.reports.BR;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.ralrolix.reports.R;
import com.ralrolix.reports.dashboard.modify.DashboardEditViewModel;

public class CopyReportBinding extends DashboardDetailsBinding {

    /**
     * Stays null because this layout has no included sub-layouts, and mapBindings accepts null for
     * that case.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;

    static {
        INCLUDES = null;
    }

    /**
     * Maps the ids of views that have no binding expression to their slot in the array returned by
     * mapBindings. Slots 0 to 4 (root, the two groups and the two inputs) are not listed here, yet
     * the constructor reads them from the same array.
     */
    private static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.copy_as_mine_label, 5);
        VIEW_IDS.put(R.id.copy_as_mine_description, 6);
        VIEW_IDS.put(R.id.copy_as_company_label, 7);
        VIEW_IDS.put(R.id.copy_as_company_description, 8);
        VIEW_IDS.put(R.id.barrier, 9);
        VIEW_IDS.put(R.id.details_label, 10);
        VIEW_IDS.put(R.id.container_report_title, 11);
        VIEW_IDS.put(R.id.container_report_description, 12);
    }

    /**
     * Starts with every bit set, so anything that checks for pending work before the constructor's
     * invalidateAll sees work to do.
     */
    private long dirtyFlags = -1L;

    private final ConstraintLayout root;

    public CopyReportBinding(@NonNull final DataBindingComponent bindingComponent,
                             @NonNull final View root) {
        // The 13 is the size of the bindings array: slots 0 to 12, covering the eight VIEW_IDS
        // entries plus the five tagged views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, INCLUDES, VIEW_IDS));
    }
    private CopyReportBinding(final DataBindingComponent bindingComponent, final View root,
                              final Object[] bindings) {
        // The 4 is the number of observer slots, one per LiveData registered in executeBindings
        // (ids 0 to 3 in onFieldChange). The arguments follow the parent constructor's parameter
        // order, not slot order.
        super(bindingComponent, root, 4
                , (androidx.constraintlayout.widget.Barrier) bindings[9]
                , (com.google.android.material.textfield.TextInputLayout) bindings[12]
                , (com.google.android.material.textfield.TextInputLayout) bindings[11]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
                , (androidx.constraintlayout.widget.Group) bindings[2]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
                , (androidx.constraintlayout.widget.Group) bindings[1]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
                , (com.google.android.material.textfield.TextInputEditText) bindings[4]
                , (com.google.android.material.textfield.TextInputEditText) bindings[3]
        );
        // Clears the view tags that were used to locate these views while the bindings array was
        // built.
        this.copyAsCompanyGroup.setTag(null);
        this.copyAsMineGroup.setTag(null);
        this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.descriptionInput.setTag(null);
        this.titleInput.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit and schedules the first pass, so every view is filled before
        // the layout is first drawn.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // The lock matches the writers of dirtyFlags. The mask reads 0 only just after
        // executeBindings has taken it and before any new change arrives.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of OR-ing. Bit 0x20 appears in the 0x31, 0x32, 0x34 and 0x38 masks,
            // so this alone makes every block of executeBindings run, and it is the only bit that
            // installs the text watchers.
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object,
                                    final int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration. Returning true tells the
        // base class a rebind is needed; an unknown slot returns false and changes nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMineVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object
                        , fieldId);
            case 1 :
                return onChangeViewModelDescription((androidx.lifecycle.MutableLiveData<java.lang.String>) object
                        , fieldId);
            case 2 :
                return onChangeViewModelTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object
                        , fieldId);
            case 3 :
                return onChangeViewModelCompanyVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object
                        , fieldId);
        }
        return false;
    }

    /**
     * Slot 0 holds getCompanyCopySucceededLive. A whole-value change (fieldId 0) sets bit 0x1,
     * which the 0x31 mask in executeBindings picks up; any other fieldId is ignored.
     */
    private boolean onChangeViewModelMineVisible(final MutableLiveData<Boolean> ViewModelMineVisible,
                                                 final int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 1 holds getDashboardTitleProperty; bit 0x2 feeds the 0x32 mask, which rereads it and
     * sets titleInput.
     */
    private boolean onChangeViewModelDescription(final MutableLiveData<String> ViewModelDescription,
                                                 final int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 2 holds getDashboardDescriptionLive; bit 0x4 feeds the 0x34 mask, which rereads it and
     * sets descriptionInput.
     */
    private boolean onChangeViewModelTitle(final MutableLiveData<String> ViewModelTitle,
                                           final int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 3 holds getMyCopySucceededLive; bit 0x8 feeds the 0x38 mask.
     */
    private boolean onChangeViewModelCompanyVisible(
            final MutableLiveData<Boolean> ViewModelCompanyVisible, final int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x10 is in all four LiveData masks, so a new model, or null, makes the next pass fetch
     * and re-register every LiveData from it. The text watchers are not reinstalled because 0x20
     * stays clear.
     */
    @Override
    public void setViewModel(@Nullable final DashboardEditViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Snapshot and clear under the lock. A change that arrives while views are being updated
        // sets fresh bits for the following pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTitle = null;
        java.lang.String viewModelDescriptionValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelDescription = null;
        com.ralrolix.reports.dashboard.modify.DashboardEditViewModel viewModel = this.viewModel;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelMineVisible1 = null;
        int viewModelMineVisibleViewVISIBLEViewGONE = 0;
        java.lang.Boolean viewModelCompanyVisibleGetValue = null;
        java.lang.Boolean viewModelMineVisibleGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelCompanyVisible = null;
        int viewModelCompanyVisibleViewVISIBLEViewGONE = 0;
        java.lang.String viewModelTitleValue = null;
        boolean viewModelCompanyVisibleBoolean = false;
        boolean viewModelMineVisibleBoolean = false;

        // 0x3f covers bits 0x1 to 0x20. With none of them set, all reads are skipped and only the
        // view writes below are tested.
        if ((dirtyFlags & 0x3fL) != 0) {

            if ((dirtyFlags & 0x31L) != 0) {

                    // With a null model the LiveData stays null, so the registration call below
                    // gets null for slot 0 and the value stays null.
                    if (viewModel != null) {
                        viewModelCompanyVisible = viewModel.getCompanyCopySucceededLive();
                    }
                    updateLiveDataRegistration(0, viewModelCompanyVisible);

                if (viewModelCompanyVisible != null) {
                    viewModelCompanyVisibleGetValue = viewModelCompanyVisible.getValue();
                }

                    // safeUnbox turns a null Boolean into false, so a missing value hides the
                    // group. For example, null gives false, then GONE at the next step.
                    viewModelCompanyVisibleBoolean = ViewDataBinding.safeUnbox(viewModelCompanyVisibleGetValue);
                if((dirtyFlags & 0x31L) != 0) {
                    if(viewModelCompanyVisibleBoolean) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }

                    // true gives View.VISIBLE; false or null gives View.GONE.
                    viewModelCompanyVisibleViewVISIBLEViewGONE = viewModelCompanyVisibleBoolean ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // This value ends up in titleInput, via the 0x32 test further down.
                        viewModelDescription = viewModel.getDashboardTitleProperty();
                    }
                    updateLiveDataRegistration(1, viewModelDescription);

                if (viewModelDescription != null) {
                    viewModelDescriptionValue = viewModelDescription.getValue();
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // This value ends up in descriptionInput, via the 0x34 test further down.
                        viewModelTitle = viewModel.getDashboardDescriptionLive();
                    }
                    updateLiveDataRegistration(2, viewModelTitle);

                if (viewModelTitle != null) {
                    viewModelTitleValue = viewModelTitle.getValue();
                }
            }
            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewModel != null) {
                        viewModelMineVisible1 = viewModel.getMyCopySucceededLive();
                    }
                    updateLiveDataRegistration(3, viewModelMineVisible1);

                if (viewModelMineVisible1 != null) {
                    viewModelMineVisibleGetValue = viewModelMineVisible1.getValue();
                }

                    // As above, a null value unboxes to false and becomes GONE.
                    viewModelMineVisibleBoolean = ViewDataBinding.safeUnbox(viewModelMineVisibleGetValue);
                if((dirtyFlags & 0x38L) != 0) {
                    if(viewModelMineVisibleBoolean) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }

                    viewModelMineVisibleViewVISIBLEViewGONE = viewModelMineVisibleBoolean ? android.view.View.VISIBLE : android.view.View.GONE;
            }
        }
        // Visibility computed from getMyCopySucceededLive is written to copyAsCompanyGroup, and
        // only when slot 3, a model change or a full rebind is flagged.
        if ((dirtyFlags & 0x38L) != 0) {
            this.copyAsCompanyGroup.setVisibility(viewModelMineVisibleViewVISIBLEViewGONE);
        }
        // Visibility computed from getCompanyCopySucceededLive is written to copyAsMineGroup.
        if ((dirtyFlags & 0x31L) != 0) {
            this.copyAsMineGroup.setVisibility(viewModelCompanyVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionInput, viewModelTitleValue);
        }
        // The watchers are fixed fields, so they are attached only on a full rebind (0x20) and not
        // on every value change.
        if ((dirtyFlags & 0x20L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.descriptionInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, descriptionTextListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.titleInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, titleTextListener);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleInput, viewModelDescriptionValue);
        }
    }
    /**
     * Runs when titleInput's text changes after the watcher is attached. It copies the text into
     * getDashboardTitleProperty, which fires slot 1, sets 0x2 and sends the value back to
     * titleInput on the next pass.
     */
    @NonNull
    private final androidx.databinding.InverseBindingListener titleTextListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelDescription1 = null;
            boolean viewModelDescriptionJavaLangObjectNull = false;
            java.lang.String titleText = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(titleInput);
            // Reads the field once so the null check and the use below see the same model even if
            // setViewModel runs in between.
            com.ralrolix.reports.dashboard.modify.DashboardEditViewModel viewModel = CopyReportBinding.this.viewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelDescription1 = viewModel.getDashboardTitleProperty();

                // Nothing is written when the model or its LiveData is null; the edit then stays
                // only in the view.
                viewModelDescriptionJavaLangObjectNull = (viewModelDescription1) != (null);
                if (viewModelDescriptionJavaLangObjectNull) {

                    viewModelDescription1.setValue(((java.lang.String) (titleText)));
                }
            }
        }
    };
    /**
     * Same as titleTextListener, but it copies descriptionInput's text into
     * getDashboardDescriptionLive, the slot 2 LiveData.
     */
    @NonNull
    private final androidx.databinding.InverseBindingListener descriptionTextListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // localize variables for thread safety
            com.ralrolix.reports.dashboard.modify.DashboardEditViewModel viewModel = CopyReportBinding.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTitle1 = null;
            boolean viewModelTitleJavaLangObjectNull = false;
            java.lang.String descriptionText = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(descriptionInput);

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                // The LiveData is fetched again on each edit, not reused from executeBindings, so
                // it always comes from the current model.
                viewModelTitle1 = viewModel.getDashboardDescriptionLive();

                viewModelTitleJavaLangObjectNull = (viewModelTitle1) != (null);
                if (viewModelTitleJavaLangObjectNull) {

                    viewModelTitle1.setValue(((java.lang.String) (descriptionText)));
                }
            }
        }
    };
}

/*
 * Binds the text of an action button to a ScheduleEditViewModel's actionLabel LiveData.
 * setViewModel sets bit 0x2, a LiveData change sets bit 0x1 through onFieldChange, and
 * invalidateAll sets bit 0x4. Any of these leads to executeBindings, which re-registers the
 * LiveData under local field 0 and copies its current value into the button.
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

import com.ralrolix.reports.R;

public class GroupTypeBinding extends ReportButtonBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // group_type fills slot 2; slot 1, the action button, has no id entry and is found by tag,
        // and slot 0 is the root.
        sViewsWithIds.put(R.id.group_type, 2);
    }

    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public GroupTypeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private GroupTypeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 local field: the actionLabel LiveData.
        super(bindingComponent, root, 1
                , (androidx.appcompat.widget.AppCompatButton) bindings[1]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        );
        // actionButton and the root were located by tag; their tags are cleared once mapping is
        // done.
        this.actionButton.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only the invalidate bit is set, and it lies inside mask 0x7, so the next pass reads
            // the label fresh.
            mDirtyFlags = 0x4L;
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
    public void setViewModel(@Nullable com.ralrolix.reports.schedule.ScheduleEditViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Case 0 is the id given to updateLiveDataRegistration in executeBindings; the
                // cast matches that LiveData.
                return onChangeData((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeData(androidx.lifecycle.LiveData<java.lang.String> Data, int fieldId) {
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
        com.ralrolix.reports.schedule.ScheduleEditViewModel viewModel = this.viewModel;
        java.lang.String viewModelActionLabel = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelData = null;

        // Mask 0x7 covers all three flags, so any dirty bit re-reads the label; for example, a new
        // view model whose actionLabel is null yields null button text.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.actionLabel
                    viewModelData = viewModel.getActionLabel();
                }
                // Registering null detaches the observer from the previous view model's LiveData.
                updateLiveDataRegistration(0, viewModelData);


                if (viewModelData != null) {
                    // read viewModel.actionLabel.getValue()
                    viewModelActionLabel = viewModelData.getValue();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actionButton, viewModelActionLabel);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.actionLabel
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}

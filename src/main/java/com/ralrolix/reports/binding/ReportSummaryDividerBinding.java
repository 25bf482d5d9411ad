/*
 * Fills the title, date and detail text of a version summary row from a ReportVersionItem's inner
 * model, with no LiveData to observe. Only setViewModel and invalidateAll set dirty bits, so the
 * texts change only when a new item is set or the binding is fully invalidated. executeBindings
 * then reads the name, created date and status id and writes all three together.
 */
package com.ralrolix.reports.binding;

import com.ralrolix.reports.BR;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ralrolix.reports.R;
import com.ralrolix.reports.versions.ReportVersionItem;
import app.data.mapper.ReportVersionItemViewModel;

public class ReportSummaryDividerBinding extends ReportSummaryBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The divider view is found by id at slot 4; slots 0 to 3 are the root and the three text
        // views.
        sViewsWithIds.put(R.id.divider, 4);
    }
    // views
    private final ConstraintLayout rootLayout;

    public ReportSummaryDividerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ReportSummaryDividerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, since nothing here is observed. Slot 3 becomes titleText, slot 2
        // dateText and slot 1 detailText.
        super(bindingComponent, root, 0
            , (AppCompatTextView) bindings[3]
            , (View) bindings[4]
            , (AppCompatTextView) bindings[2]
            , (AppCompatTextView) bindings[1]
            );
        this.titleText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.dateText.setTag(null);
        this.detailText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are registered, so every call falls through and reports no change.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable ReportVersionItem ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners under the BR.item id.
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ReportVersionItemViewModel invokeGetItem = null;
        String createdDate = null;
        String name = null;
        String newStatusId = null;
        ReportVersionItem ViewModel = this.viewModel;

        // Mask 0x3 is the item bit or invalidate-all. A null item or a null inner model leaves all
        // three strings null, so the texts are cleared instead of keeping the previous row's
        // values.
        if ((dirtyFlags & 0x3L) != 0) {
            if (ViewModel != null) {
                invokeGetItem = ViewModel.getModel();
            }

            if (invokeGetItem != null) {
                name = invokeGetItem.getName();
                createdDate = invokeGetItem.getCreatedDate();
                newStatusId = invokeGetItem.getNewStatusID();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, name);
            TextViewBindingAdapter.setText(this.dateText, createdDate);
            TextViewBindingAdapter.setText(this.detailText, newStatusId);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}

/*
 * Binds a dialog header layout: a close button found by id, and a description text set from a
 * ReportEditItemModel's label. No observables are tracked, so the label is read only on a pass
 * that follows invalidateAll's bit 0x2.
 */
package com.ralrolix.reports.binding;

import android.view.View;

import com.ralrolix.reports.R;

public class DialogHeaderBinding extends HeaderBaseBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    private static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();
    static {
        // Only the close button is found by id, at slot 2. descriptionText is the tagged view at
        // slot 1, and the root is slot 0.
        viewIdMap.put(R.id.action_close, 2);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public DialogHeaderBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Three slots cover the root, the description text and the close button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewIdMap));
    }
    private DialogHeaderBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.descriptionText.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting value with 0x2 and schedules the first binding.
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    // 0x2: full rebind requested
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ralrolix.reports.chartmodels.ReportEditItemModel viewModel = this.viewModel;

        // When a bit is set and a view model exists, the text is set to getLabel(). With no view
        // model, the text is set to null so a previous label does not remain. When no bits are
        // set, the view is left untouched.
        if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionText, viewModel.getLabel());
        }
        else if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionText, null);
        }
    }
}

/*
 * Binds a ConstraintLayout item row to a ReportItemModel's ReportItem: the item's format goes into
 * a LabelView and its name into a text view. No LiveData is observed, so the row refreshes only
 * when dirtyFlags bit 1 or 2 is set, which invalidateAll does here.
 */
package com.ralrolix.reports.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ralrolix.design.LabelView;
import com.ralrolix.reports.R;
import com.ralrolix.reports.items.ReportItem;
import com.ralrolix.reports.items.ReportItemModel;

public class ReportDetailItemBinding extends ReportItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // The three views with ids sit at binding indices 3, 4 and 5; indices 0–2 are found
        // through layout tags instead.
        sViewsWithIds.put(R.id.divider, 3);
        sViewsWithIds.put(R.id.action_remove, 4);
        sViewsWithIds.put(R.id.rp_icon, 5);
    }

    private final ConstraintLayout rootLayout;

    private long dirtyFlags = -1L;

    public ReportDetailItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ReportDetailItemBinding(DataBindingComponent bindingComponent,
                                    View root,
                                    Object[] bindings) {
        // Zero observer slots, which is why onFieldChange below never requests a rebind.
        super(bindingComponent,
                root,
                0,
                (LabelView) bindings[2],
                (AppCompatImageView) bindings[4],
                (AppCompatImageView) bindings[5],
                (View) bindings[3],
                (AppCompatTextView) bindings[1]);
        this.titleLabel.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.valueText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ReportItemModel viewModel = this.viewModel;
        String viewModelModelValue = null;
        String viewModelModelTitle = null;
        ReportItem viewModelModel = null;

        // Mask 3 covers bits 1 and 2; invalidateAll sets 2. If getModel() returns null, both
        // strings stay null.
        if ((dirtyFlags & 3) != 0) {
            //read viewModel
            viewModelModel = ((viewModel != null) ? viewModel.getModel() : null);
        }
        if ((dirtyFlags & 3) != 0) {
            //read viewModel.getModel
            if (viewModelModel != null) {
                // read viewModel.getModel.format
                viewModelModelValue = viewModelModel.getFormat();

                //read viewModel.getModel.getName()
                viewModelModelTitle = viewModelModel.getName();
            }
        }

        if ((dirtyFlags & 3) != 0) {
            // The LabelView gets getFormat() and the text view gets getName(), so null values are
            // written when no model is present.
            this.titleLabel.setValue(viewModelModelValue);
            TextViewBindingAdapter.setText(this.valueText, viewModelModelTitle);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags with 2, which falls inside mask 3, so the next pass rewrites both
            // views.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}

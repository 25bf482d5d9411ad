/*
 * Binds a ConstraintLayout row of three text views to a TopListItem's model: index, product total
 * and product type. There are no observer slots, so the row is redrawn only after setViewModel
 * (bit 1) or invalidateAll (bit 2), never because the model's contents change.
 */
package com.ralrolix.reports.binding;

import com.ralrolix.reports.BR;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ralrolix.reports.R;
import com.ralrolix.reports.dashboard4.DashboardTopListIemViewModel;
import com.ralrolix.reports.dashboard4.TopListItem;

public class ReportTextGuidelineBinding extends ReportTextBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // The guideline is the only view looked up by id, at index 4; the text views at 1–3 come
        // from layout tags.
        sViewsWithIds.put(R.id.guideline2, 4);
    }

    private final ConstraintLayout rootLayout;

    private long dirtyFlags = -1L;

    public ReportTextGuidelineBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ReportTextGuidelineBinding(DataBindingComponent bindingComponent,
                                       View root,
                                       Object[] bindings) {
        // The index-to-field order matters: bindings[3] becomes subtitleText and bindings[2]
        // becomes detailText.
        super(bindingComponent,
                root,
                0,
                (Guideline) bindings[4],
                (AppCompatTextView) bindings[1],
                (AppCompatTextView) bindings[3],
                (AppCompatTextView) bindings[2]);
        this.titleText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.subtitleText.setTag(null);
        this.detailText.setTag(null);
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
        TopListItem viewModel = this.viewModel;
        DashboardTopListIemViewModel viewModelModel = null;
        String viewModelModelIndex = null;
        String viewModelModelProductType = null;
        String viewModelModelProductTotal = null;

        // Mask 3 covers both bits in use. If the item or its model is null, all three strings stay
        // null.
        if ((dirtyFlags & 3) != 0) {
            //read viewModel
            viewModelModel = ((viewModel != null) ? viewModel.getModel() : null);
            if ((dirtyFlags & 3) != 0) {
                //read viewModel.getModel().getIndex()
                viewModelModelIndex = (viewModelModel != null) ?
                        viewModelModel.getIndex()
                        : null;


                //read viewModel.getModel().getProductType()
                viewModelModelProductType = (viewModelModel != null) ? viewModelModel.getProductType() : null;

                if ((dirtyFlags & 3) != 0) {
                    if ((dirtyFlags & 3) != 0) {
                        //read viewModel.getModel().getProductTotal()
                        viewModelModelProductTotal =
                                (viewModelModel != null) ?
                                        viewModelModel.getProductTotal()
                                        : null;
                    }
                }
            }
        }
        // Example: getIndex() goes to titleText, getProductTotal() to subtitleText and
        // getProductType() to detailText, so a null model clears all three views.
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.titleText, viewModelModelIndex);
            TextViewBindingAdapter.setText(this.subtitleText, viewModelModelProductTotal);
            TextViewBindingAdapter.setText(this.detailText, viewModelModelProductType);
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
            // Replaces the flags with 2, which falls inside mask 3, so the next pass rewrites all
            // three texts.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setViewModel(@Nullable TopListItem viewModel) {

        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

}

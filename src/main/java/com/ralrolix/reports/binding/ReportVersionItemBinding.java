/*
 * Binds the report's title and description from a report-editing view model into the two button
 * texts of an action-button layout. One LiveData, getReportDetails(), is watched in slot 0 with
 * bit 1; bit 2 marks a new view model and bit 4 a full invalidation. All three bits fall in mask
 * 7, so any of them rewrites both texts.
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
import androidx.lifecycle.LiveData;

import com.ralrolix.reports.R;
import com.ralrolix.reports.chartmodels.ReportEditViewModel;
import app.reporting.ReportForEditing;
import com.google.android.material.button.MaterialButton;

public class ReportVersionItemBinding extends ActionButtonsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // The two MaterialButtons sit at binding indices 3 and 4; the container and the texts at
        // 0–2 come from layout tags.
        sViewsWithIds.put(R.id.action_edit_details, 3);
        sViewsWithIds.put(R.id.action_versions, 4);
    }

    /**
     * Every bit starts set, so a rebind is pending until the constructor's invalidateAll assigns
     * 4.
     */
    private long dirtyFlags = -1L;

    public ReportVersionItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ReportVersionItemBinding(DataBindingComponent bindingComponent,
                                     View root,
                                     Object[] bindings) {
        // 1 observer slot, used by the getReportDetails() LiveData. bindings[0], the
        // ConstraintLayout, becomes primaryButtonContainer.
        super(bindingComponent,
                root,
                1,
                (MaterialButton) bindings[3],
                (MaterialButton) bindings[4],
                (ConstraintLayout) bindings[0],
                (AppCompatTextView) bindings[2],
                (AppCompatTextView) bindings[1]);
        this.primaryButtonContainer.setTag(null);
        this.primaryButtonText.setTag(null);
        this.secondaryButtonText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelData((LiveData) object, fieldId);
        }
        return false;
    }

    /**
     * Reacts only to fieldId 0, marking bit 1 so the next pass re-reads the ReportForEditing
     * value.
     */
    private boolean onChangeViewModelData(LiveData<ReportForEditing> ViewModelData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable ReportEditViewModel viewModel) {

        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags with 4, which falls inside mask 7.
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ReportEditViewModel viewModel = this.viewModel;
        String viewModelDataDescription = null;
        String viewModelDataTitle = null;
        LiveData<ReportForEditing> viewModelData = null;
        ReportForEditing viewModelDataValue = null;

        // 7 = 4 | 2 | 1, so any of the three reasons re-reads the LiveData and re-registers slot
        // 0.
        if ((dirtyFlags & 7) != 0) {
            //read viewModel
            viewModelData = ((viewModel != null) ? viewModel.getReportDetails() : null);
            updateLiveDataRegistration(0, viewModelData);

            //read viewModel.getReportDetails()
            viewModelDataValue = ((viewModelData != null) ? viewModelData.getValue() : null);
            if ((dirtyFlags & 7) != 0) {
                // With no view model, no LiveData or no value yet, both strings stay null.
                if (viewModelDataValue != null) {
                    //read viewModel.getReportDetails().getDescription()
                    viewModelDataDescription = viewModelDataValue.getDescription();

                    //read viewModel.getReportDetails().getTitle()
                    viewModelDataTitle = viewModelDataValue.getTitle();
                }
            }
        }

        if ((dirtyFlags & 7) != 0) {
            // The description goes to primaryButtonText and the title to secondaryButtonText, so
            // both texts are cleared while no value is present.
            TextViewBindingAdapter.setText(this.primaryButtonText, viewModelDataDescription);
            TextViewBindingAdapter.setText(this.secondaryButtonText, viewModelDataTitle);
        }
    }

}

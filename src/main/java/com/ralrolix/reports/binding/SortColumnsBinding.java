/*
 * Shows the selected-columns label of the report being edited. executeBindings follows viewModel
 * to its reportDetails LiveData, then to the current ReportForEditing value, and writes
 * getSelectedColumnsLabel into sortLabel; a null at any step leaves the label text null. Bit 0x1
 * comes from LiveData changes via onFieldChange, bit 0x2 from setViewModel and bit 0x4 from
 * invalidateAll.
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

public class SortColumnsBinding extends SortBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public SortColumnsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root at 0, sortLabel at 1, and the two action buttons at 2 and 3 from the
        // id table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private SortColumnsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order: the add-columns button,
        // then the sort button, then the label.
        super(bindingComponent, root, 1
                , (androidx.appcompat.widget.AppCompatButton) bindings[2]
                , (androidx.appcompat.widget.AppCompatButton) bindings[3]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        );
        // The label and the root were found by tag; their tags are cleared once mapping is done.
        this.sortLabel.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public void setViewModel(@Nullable com.ralrolix.reports.chartmodels.ReportEditViewModel ViewModel) {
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
                // The cast matches the reportDetails LiveData registered under id 0 in
                // executeBindings.
                return onChangeData((androidx.lifecycle.LiveData<app.reporting.ReportForEditing>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeData(androidx.lifecycle.LiveData<app.reporting.ReportForEditing> Data, int fieldId) {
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
        com.ralrolix.reports.chartmodels.ReportEditViewModel viewModel = this.viewModel;
        java.lang.String viewModelReportDetailsSelectedColumnsLabel = null;
        androidx.lifecycle.LiveData<app.reporting.ReportForEditing> viewModelReportDetails = null;
        app.reporting.ReportForEditing viewModelReportDetailsValue = null;

        // Mask 0x7 covers all three flags, so any dirty bit re-reads the whole chain; for example,
        // a reportDetails update (0x1) whose value has a selected-columns label sets exactly that
        // text.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.reportDetails
                    viewModelReportDetails = viewModel.getReportDetails();
                }
                // Registering before reading the value lets later changes reach onFieldChange;
                // passing null clears any earlier registration.
                updateLiveDataRegistration(0, viewModelReportDetails);


                if (viewModelReportDetails != null) {
                    // read viewModel.reportDetails.getValue()
                    viewModelReportDetailsValue = viewModelReportDetails.getValue();
                }


                // When no report value has been set yet, the label text stays null instead of the
                // call failing.
                if (viewModelReportDetailsValue != null) {
                    // read viewModel.reportDetails.getValue().getSelectedColumnsLabel()
                    viewModelReportDetailsSelectedColumnsLabel = viewModelReportDetailsValue.getSelectedColumnsLabel();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sortLabel, viewModelReportDetailsSelectedColumnsLabel);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.reportDetails
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.ralrolix.reports.R.id.action_add_columns, 2);
        sViewsWithIds.put(com.ralrolix.reports.R.id.action_sort_columns, 3);
    }
}
